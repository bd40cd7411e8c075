/*
 * Wraps android.util.Log so that every call is dropped while the shared allowLog flag is false.
 * init sets that flag from the package's meta-data.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class LogUtils {
    /**
     * Defaults to true, so logging stays on until init reads a false setting or code assigns the
     * field directly.
     */
    public static boolean allowLog = true;

    private LogUtils() {
    }

    /**
     * Reads the app's own package meta-data. If the package lookup fails, the stack trace is
     * printed and allowLog keeps its current value.
     */
    public static void init(Context ctx) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (applicationInfo != null && applicationInfo.metaData != null) {
            // Only a present x8_debug.enable key changes the flag. getBoolean falls back to true
            // when the value is not stored as a boolean, such as a plain string.
            if (applicationInfo.metaData.containsKey("x8_debug.enable")) {
                allowLog = applicationInfo.metaData.getBoolean("x8_debug.enable", true);
            }
        }

    }

    public static void d(String tag, String msg) {
        if (allowLog) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (allowLog) {
            Log.d(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (allowLog) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (allowLog) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (allowLog) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (allowLog) {
            Log.i(tag, msg, tr);
        }
    }

    public static void v(String tag, String msg) {
        if (allowLog) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (allowLog) {
            Log.v(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (allowLog) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (allowLog) {
            Log.w(tag, msg, tr);
        }
    }


}
