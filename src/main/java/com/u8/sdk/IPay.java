package com.u8.sdk;

/**
 * 支付插件
 */
public interface IPay extends IPlugin {
    int PLUGIN_TYPE = 2;

    public void pay(PayParams data);
}
