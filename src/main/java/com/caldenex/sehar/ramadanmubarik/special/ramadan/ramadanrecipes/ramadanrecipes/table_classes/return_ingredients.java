/*
 * Declares an empty class with no fields, methods or constructors beyond the default.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes;

public class return_ingredients{




}
