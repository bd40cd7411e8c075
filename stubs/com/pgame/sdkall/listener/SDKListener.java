package com.pgame.sdkall.listener;

/**
 * Stand-in for the channel SDK's result listener: status 0 is success.
 */
public interface SDKListener {
    void onInit(int status);

    void onLogin(Object callbackInfo, int status);

    void onLogout(int status);

    void onExit(int status);

    void onPay(int status);
}
