package com.talnerix.app.collector.huawei;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the OAID through the vendor's advertising-id client. It blocks, so it runs off the main
 * thread; the result or the error goes to the callback.
 */
public class OaidSdkUtil {

    public static void getOaid(Context context, OaidCallback callback) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            callback.onSuccess(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
    }
}
