/*
 * Holds the package-based name of the app's C2D_MESSAGE permission as a compile-time string
 * constant.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.permission.C2D_MESSAGE";
    }
}
