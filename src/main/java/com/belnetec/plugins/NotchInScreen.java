/*
 * Reports whether the screen of the current Unity activity has a cutout (notch). On Android P and
 * newer it first asks the window insets for a DisplayCutout. It falls back to a
 * manufacturer-specific check only when that is null, and older versions go straight to the
 * manufacturer check. Each manufacturer check uses reflection or a system feature flag and answers
 * false when the vendor API is missing or throws. Manufacturers other than the four matched ones
 * always get false.
 */
package com.belnetec.plugins;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class NotchInScreen {
    private static String TAG = "NotchInScreen";
    public static boolean HasNotchInScreen() {
        boolean hasNotchInScreen = false;
        // Depends on UnityPlayer.currentActivity being set and its window already existing.
        Activity activity = UnityPlayer.currentActivity;
        Log.e(TAG, "------->>>Local Machine Build.VERSION.SDK_INT is = " + Build.VERSION.SDK_INT);
        //android P及更新版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A non-null cutout returns true at once, and the manufacturer checks are skipped.
            DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                hasNotchInScreen = true;
                return hasNotchInScreen;
            } else {
                hasNotchInScreen = hasNotchScreen(activity);
                Log.e(TAG, "------->>>Does the NotchScreen? ->> " + hasNotchInScreen);
            }
        } else {
            hasNotchInScreen = hasNotchScreen(activity);
            Log.e(TAG, "------->>>HasNotchInScreen dose not android P, and hasNotchScreen result ->> " + hasNotchInScreen);
        }
        return hasNotchInScreen;
    }


    // vendor-specific notch detection
    private static boolean hasNotchScreen(Activity activity) {
        String manufacturer = Build.MANUFACTURER;
        Log.e(TAG, "------->>>HasNotchInScreen devices is ->> " + manufacturer);
        // An empty manufacturer name returns false before any comparison.
        if (null != manufacturer && manufacturer.isEmpty()) return false;

        // Matching ignores case, so the reported name in any letter case selects the same check.
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return hasNotchHw(activity);
        } else if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            return hasNotchXiaoMi(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            return hasNotchOPPO(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            return hasNotchVIVO(activity);
        } else {
            return false;
        }
    }

    private static boolean hasNotchHw(Activity activity) {
        boolean ret = false;
        try {
            // The utility class is loaded by name through the activity's class loader. For a
            // static method, the receiver passed to invoke is ignored.
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            Log.e(TAG, "The smart phone android version too old. Does't had Notchin screen!");
        }
        return ret;
    }

    private static boolean hasNotchXiaoMi(Activity activity) {
        try {
            ClassLoader classLoader = activity.getClassLoader();
            // Reads an integer system property through the hidden SystemProperties class, with 0
            // as the default when the property is unset. Only the value 1 counts as a notch.
            Class<?> systemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method method = systemProperties.getMethod("getInt", String.class, int.class);
            return (int) method.invoke(systemProperties, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            Log.e(TAG, "The smart phone android version too old. Does't had Notchin screen!");
        }
        return false;
    }

    private static boolean hasNotchOPPO(Activity activity) {
        // Uses a declared system feature instead of reflection. hasSystemFeature returns false
        // when the feature is not listed.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchVIVO(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class<?> FtFeature = classLoader.loadClass("android.util.FtFeature");
            // Finds the method by name, ignoring case, rather than by signature, so its parameter
            // types need not be known. Only the first match is invoked.
            Method[] methods = FtFeature.getDeclaredMethods();
            if (null != methods) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    if (method.getName().equalsIgnoreCase("isFeatureSupport")) {
                        ret = (boolean) method.invoke(FtFeature, 0x00000020);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure keeps ret false.
            Log.e(TAG, "The smart phone android version too old. Does't had Notchin screen!");
        }
        return ret;
    }

}
