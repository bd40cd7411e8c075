package com.talnerix.app.collector.huawei;

/**
 * 华为获取oaid回调
 */
public interface OaidCallback {
    /**
     * 成功回调
     * @param oaid
     * @param isOaidTrackLimited
     */
    public void onSuccess(String oaid,boolean isOaidTrackLimited);

    /**
     * 失败回调
     * @param msg
     */
    public void onFail(String msg);
}
