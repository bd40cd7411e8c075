package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the device-id SDK's (MSA) loader; MdidSdkHelper works only after InitEntry.
 */
public class JLibrary {

    static boolean loaded;

    public static void InitEntry(Context context) {
        loaded = context != null;
    }
}
