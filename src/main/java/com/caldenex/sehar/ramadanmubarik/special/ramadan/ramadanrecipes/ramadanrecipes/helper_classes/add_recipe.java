/*
 * Static fields holding a recipe's details and its ingredient and direction lists, shared across
 * screens in the process rather than per instance.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;

import java.util.List;

public class add_recipe {

    public static String imageUrl;
    public static String chefName;
    public static String category;
    public static String prepTime;
    public static String name;
    public static String cookTime;
    /**
     * SigninPage stores the signed-in email here, with each dot replaced by a comma.
     */
    public static String chef_email;

    public static List<descriptionItem_getset> ingredients_items;

    public static List<descriptionItem_getset> directions_items;

}
