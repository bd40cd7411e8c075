package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
    /**
     * 初始化
     */
    void onInitResult(InitResult result);

    /**
     * 登录
     */
    void onLoginResult(String result);

    /**
     * 支付
     */
    void onPayResult(PayResult result);

    /**
     * 游戏内切换账号
     */
    void onSwitchAccount();


    /**
     * 游戏内切换账号
     */
    void onSwitchAccount(String result);
    /**
     * 游戏退出
     */
    void onLogout();

    /**
     * 需要提供给 CP 各个渠道错误码和描述 或 成功错误码
     * @param code
     * @param desc
     */
    void onResult(int code,String desc);

    void onLoadNotice(String message);

    void onLoadServers(String message);

    void onAuthResult(UToken result);
}
