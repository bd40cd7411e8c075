package com.u8.sdk;

/**
 * Hooks for the real-name window. The window hands the entered data back through RealNameCallback.
 */
public interface OnRealNameVerifyListener {

    /**
     * 打开实名认证窗口
     * @param callback 填写姓名和身份证号
     */
    public void openRealNameWindow(final RealNameCallback callback);

    /**
     * 关闭窗口
     */
    public void closeWindow();

    /**
     * 实名失败
     * @param errorCode 错误码
     */
    public void onFailure(int errorCode);

}
