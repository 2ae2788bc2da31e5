package com.ixneno.manipurixsolutions;

/**
 * Holds one string constant for Firebase messaging code to use; nothing in the app reads it yet.
 */
public class Constants {
    public static final String FIREBASE_TOKEN =
            "firebase token";
}
