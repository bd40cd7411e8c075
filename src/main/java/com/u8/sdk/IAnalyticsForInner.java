package com.u8.sdk;

/**
 * 内部数据上报插件
 */
public interface IAnalyticsForInner extends IPlugin {
    /**
     * Plugin type constant. Other plugin interfaces here use 1 (IUser) and 4 (IShare), so each
     * kind keeps its own value.
     */
    int PLUGIN_TYPE = 7;
    /**
     * 提交游戏扩展数据
     *
     * @param data CP需要上报的数据
     */
    public void submitExtraData(UserExtraData data);
    /**
     * 注册数据上报
     * @param method 注册方式
     * @param is_success 注册结果
     */
    public void setRegister(String method, boolean is_success);
    /**
     * 注册数据上报
     * @param method 注册方式
     * @param userId user id
     * @param is_success 注册结果
     */
    public void setRegister(String method, String userId, boolean is_success);

    /**
     * 内购数据上报
     * @param content_type 商品类型
     * @param content_name 商品名称
     */
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount);

    /**
     * 内购数据上报
     */
    public void setPurchase(PayParams payParams, boolean isSuccess);

    /**
     * 登录上报
     * @param userId user id
     */
    public void setLogin(String userId);

    /**
     * 下单上报
     */
    public void onOrder(PayParams payParams);

    /**
     *@param payParams  商品加入购物车
     * */
    public void addToCart(GooglePayParams payParams);

    /**
     *@param payParams  谷歌支付订单
     * */
    public void googlePurchase(GooglePayParams payParams);

}
