package com.u8.sdk;

/**
 * 用户系统
 * @category interfaces
 */
public interface IUser extends IPlugin {
    /**
     * Type constant for the user plugin. The analytics plugin uses 7 and share uses 4.
     */
    int PLUGIN_TYPE = 1;
    /**
     * 登录
     */
    public void login();

    /**
     * 登录
     */
    public void loginCustom(String customMessage);

    /**
     * In QianYouUser this only logs out. The new login result arrives later through the SDK
     * listener.
     */
    public void switchLogin();

    public void logout();

    public void submitExtraData(UserExtraData data);

    public void exit();

    public boolean showAccountCenter();

    /**
     * 领取礼包
     */
    public void postGiftCode(String code);

    /**
     * 查询防沉迷信息
     */
    public void queryAntiAddiction();

    public void realNameRegister();


    /**
     * 登录后实名认证
     * @param callback 返回数据
     */
    public void realNameAuthorize(AuthorizedCallbackWithToken callback);

    /**
     * 实名认证
     * @param name 姓名
     * @param idCard 身份证
     * @param callback 返回数据
     */
    public void realNameAuthorizeByGame(String name, String idCard, AuthorizedCallbackWithToken callback);
}
