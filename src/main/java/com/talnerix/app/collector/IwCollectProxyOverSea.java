package com.talnerix.app.collector;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The application proxy that U8SDK creates from the config's U8_APPLICATION_PROXY_NAME and calls
 * from the application's lifecycle. It holds the device's advertising id, which the collector
 * reports with its device data.
 */
public abstract class IwCollectProxyOverSea {

    public String oaidStr = "";

    public abstract void onProxyAttachBaseContext(Context base);

    public abstract void onProxyCreate();

    public abstract void onProxyTerminate();

    public abstract void onProxyConfigurationChanged(Configuration newConfig);
}
