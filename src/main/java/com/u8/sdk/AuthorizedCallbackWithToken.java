/*
 * Abstract authorization callback: onFinished must be implemented, and updateUserToken does
 * nothing unless overridden.
 */
package com.u8.sdk;

/**
 * 带 token 回调的实名认证回调类，需要时可重写 updateUserToken()
 */
public abstract class AuthorizedCallbackWithToken {
    public abstract void onFinished(int is_adult, int all_online_time);
    public void updateUserToken(String token) { }
}
