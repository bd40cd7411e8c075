package com.u8.sdk;

/**
 * 支付插件
 */
public interface IPay extends IPlugin {
    public void pay(PayParams data);
}
