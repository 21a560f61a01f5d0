/*
 * ShowRecipe reads category and id from here to build its database path.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes;

public class static_id {

    public static String id;
    public static String category;
}
