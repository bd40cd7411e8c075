package com.talnerix.app.collector.model;

import android.view.inputmethod.InputMethodInfo;

import java.util.List;

/**
 * Public fields with no initialisers: strings and the list start as null, brightness as 0, and
 * mockGps as false.
 */
public class DeviceInfoBean {

    public String macAddr;// mac地址
    public int brightness;// 屏幕亮度
    public boolean mockGps;// 是否使用模拟定位
    public String bootTime;// 上次开机时间
    public List<InputMethodInfo> inputMethodInfos;// 输入法
    public String dkjc;// 第三方插件名称
    public String dkjcs;// 第三方插件数量
    public String SimSerialNumber;// sim卡序列号
    public String appList;//APP包名列表

}
