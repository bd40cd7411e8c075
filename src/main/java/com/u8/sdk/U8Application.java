/*
 * Application subclass of QYApplication that forwards create, attach and configuration-change
 * events to U8SDK, each after the parent class has handled it.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.pgame.sdkall.sdk.activity.QYApplication;
import com.u8.sdk.utils.LogUtils;

public class U8Application extends QYApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        U8SDK.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before LogUtils and U8SDK are touched, so that their classes can
        // load from secondary dex files.
        MultiDex.install(this);
        //初始化Log日志类
        LogUtils.init(base);
        U8SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

}
