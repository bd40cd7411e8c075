/*
 * Abstract base that gives every IAnalyticsForInner method an empty body. A concrete analytics
 * plugin then overrides only the calls it handles, and the rest are silently ignored.
 * isSupportMethod returns false unless it is overridden, so this base reports no method as
 * supported.
 */
package com.u8.sdk;

public abstract class IAnalyticsForInnerAdapter implements IAnalyticsForInner {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void submitExtraData(UserExtraData data) {

    }

    @Override
    public void setRegister(String method, boolean is_success) {

    }

    @Override
    public void setRegister(String method, String userId, boolean is_success) {

    }

    @Override
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount) {

    }

    @Override
    public void setPurchase(PayParams payParams, boolean isSuccess) {

    }

    @Override
    public void setLogin(String userId) {

    }

    public void onOrder(PayParams payParams) {
    }

    @Override
    public void addToCart(GooglePayParams payParams) {

    }

    @Override
    public void googlePurchase(GooglePayParams payParams) {

    }
}
