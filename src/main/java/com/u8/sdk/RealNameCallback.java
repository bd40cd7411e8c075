package com.u8.sdk;

/**
 * Carries the name and ID card that the real-name window collects.
 */
public interface RealNameCallback {
    /**
     * SDK接口回调 设置真实姓名和身份证号
     * @param name
     * @param idCard
     */
    public void submitUserInfo(String name, String idCard);
}
