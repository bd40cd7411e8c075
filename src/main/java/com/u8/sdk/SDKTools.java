package com.u8.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKTools {

    /**
     * The application's manifest meta-data value for key as text; null for a null context or a
     * missing key.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                return String.valueOf(appInfo.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A short JSON text of the device's environment, sent with each order.
     */
    public static String collectEnvInfo(Context context) {
        JSONObject env = new JSONObject();
        try {
            env.put("os", "android");
            env.put("osVersion", Build.VERSION.RELEASE);
            env.put("sdkInt", Build.VERSION.SDK_INT);
            env.put("manufacturer", Build.MANUFACTURER);
            env.put("model", Build.MODEL);
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                env.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
                env.put("package", context.getPackageName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return env.toString();
    }
}
