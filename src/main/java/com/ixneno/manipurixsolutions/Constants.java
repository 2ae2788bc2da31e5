package com.ixneno.manipurixsolutions;

/**
 * Holds one string constant for Firebase messaging code to use; the shown code never reads it.
 */
public class Constants {
    public static final String FIREBASE_TOKEN =
            "firebase token";
}
