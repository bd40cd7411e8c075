/*
 * Holds the login type strings for Facebook and Google sign-in.
 */
package com.u8.sdk.utils;

public class GFConstant {
    public static final String FACEBOOK_LOGIN = "FACEBOOK";

    public static final String GOOGLE_LOGIN = "GOOLGE";
}
