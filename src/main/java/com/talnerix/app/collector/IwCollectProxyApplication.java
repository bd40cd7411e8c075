package com.talnerix.app.collector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.bun.miitmdid.core.JLibrary;
import com.talnerix.app.collector.huawei.OaidCallback;
import com.talnerix.app.collector.huawei.OaidSdkUtil;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.LogUtils;

/**
 * Proxy application hook that sets oaidStr only on Android 10 (API 29). Every other API level
 * leaves oaidStr untouched.
 */
public class IwCollectProxyApplication extends IwCollectProxyOverSea implements OaidCallback {

    private static final String TAG = "IwCollectProxyApplication";

    /**
     * Callback for non-Huawei devices. MiitHelper passes it the ids string, which replaces oaidStr
     * as it is.
     */
    private final MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvailable(String ids) {
            LogUtils.e("oaidids: ",ids);
            oaidStr = ids;
        }
    };

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    @SuppressLint("LongLogTag")
    public void onProxyCreate() {
        LogUtils.i(TAG,"onProxyCreate");
        //安卓10上获取OAID
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
        {
            //判断是否为华为设备
            if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)||"huawei".equalsIgnoreCase(Build.BRAND))
            {
                // Any failure starting the lookup is printed and swallowed so app creation
                // continues. oaidStr then keeps its prior value.
                try
                {
                    //华为结果回调在 onSuccess()方法查看
                    IDThread iDThread = new IDThread(U8SDK.getInstance().getApplication());
                    iDThread.start();
                }catch (Throwable throwable)
                {
                    throwable.printStackTrace();
                }
                LogUtils.i(TAG,"huawei");
            }else {
                //其他品牌回调为 appIdsUpdater
                try {
                    // InitEntry runs before MiitHelper is built and queried, and this order is
                    // kept.
                    JLibrary.InitEntry(U8SDK.getInstance().getApplication());
                    MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
                    miitHelper.getDeviceIds(U8SDK.getInstance().getApplication());
                    LogUtils.i(TAG,"otherBrand");
                }catch (Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    /**
     * 开线程 直接拿
     */
    private class IDThread extends Thread
    {
        Context context;

        IDThread(Context context)
        {
            this.context = context;
        }

        /**
         * The Huawei lookup runs on this thread rather than the caller's. Its result reaches the
         * outer instance's onSuccess or onFail.
         */
        @Override
        public void run() {
            OaidSdkUtil.getOaid(context,IwCollectProxyApplication.this);
        }
    }

    /**
     * 华为获取OAID 回调
     * @param oaid
     * @param isOaidTrackLimited
     */
    @Override
    public void onSuccess(String oaid, boolean isOaidTrackLimited) {
        LogUtils.d("oaid",oaid);
        // This overwrites any earlier value, and isOaidTrackLimited is not stored.
        oaidStr =  oaid;
    }

    /**
     * 华为获取OAID 失败 回调
     * @param msg
     */
    @Override
    public void onFail(String msg) {

    }
}
