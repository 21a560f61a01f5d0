/*
 * Holds one recipe as private fields with a getter and setter each, which the Firebase database
 * maps to and from a stored record by property name. The test helpers build these with a chef
 * name, two times and two item lists, and read them back from Recipes_By_chef and the category
 * nodes.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes;

import java.util.List;

/**
 * One recipe as stored in the database. The no-argument constructor lets the database build it
 * from a stored record through the setters.
 */
public class Recipe_detail {

    private String name;
    private String category;
    /**
     * Each entry wraps one line of text; the tests compare entries through getDes_item, in stored
     * order.
     */
    private List<descriptionItem_getset> ingredients_items;
    private List<descriptionItem_getset> directions_items;
    /**
     * Holds a Uri string; the tests parse it back and read the picture's bytes from that path.
     */
    private String imageUrl;
    private String chefName;
    /**
     * Times are text with their unit, such as "10 Minutes" or "1 Hours", not numbers.
     */
    private String prepTime;
    private String cookTime;

    public Recipe_detail(){}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<descriptionItem_getset> getIngredients_items() {
        return ingredients_items;
    }

    public void setIngredients_items(List<descriptionItem_getset> ingredients_items) {
        this.ingredients_items = ingredients_items;
    }

    public List<descriptionItem_getset> getDirections_items() {
        return directions_items;
    }

    public void setDirections_items(List<descriptionItem_getset> directions_items) {
        this.directions_items = directions_items;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getChefName() {
        return chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public String getPrepTime() {
        return prepTime;
    }

    public void setPrepTime(String prepTime) {
        this.prepTime = prepTime;
    }

    public String getCookTime() {
        return cookTime;
    }

    public void setCookTime(String cookTime) {
        this.cookTime = cookTime;
    }
}
