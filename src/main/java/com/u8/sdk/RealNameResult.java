package com.u8.sdk;

/**
 * Real-name result: whether the user is an adult and the total online time.
 */
public interface RealNameResult {
    /**
     * SDK接口回调
     * @param is_adult 是否成人
     * @param all_online_time 在线时间
     */
    public void callback( int is_adult,int all_online_time);

}
