/*
 * Asks the system for the phone-state permission from an activity; the answer comes back to that
 * activity's permission-result callback with request code 64.
 */
package com.u8.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class GetAndRequestPermission {
    private static final String[] CRITICAL_PERMISSION_ARRAY = {
            Manifest.permission.READ_PHONE_STATE
    };

    public static final int REQUEST_CRITICAL_PERMISSIONS = 64;

    public static void requestPermission(final Activity context) {
        // 请求权限
        ActivityCompat.requestPermissions(context, CRITICAL_PERMISSION_ARRAY, REQUEST_CRITICAL_PERMISSIONS);
    }

}
