/*
 * Defines the string-named enums shared by the bridge and the Unity side: request operations,
 * statistics event types, callback types and result codes. Each constant's stored name is
 * identical to its identifier. toString returns that name and equalsName compares against it, so
 * text built from these values matches the enum names exactly.
 */
package com.belnetec.sdk;

public class SDKDefines {

    public static enum RequestOptType {

        ReqLogin("ReqLogin"),
        ReqLogout("ReqLogout"),

        ReqExit("ReqExit"),

        ReqPay("ReqPay"),

        ReqSwitchLogin("ReqSwitchLogin"),
        ReqShowAccountCenter("ReqShowAccountCenter"),




        ReqSubmitExtraData("ReqSubmitExtraData");

        /**
         * Set once by the constructor. It is the text that toString and equalsName use.
         */
        private final String name;
        private RequestOptType(String s) {
            name = s;
        }

        /**
         * The comparison is exact and case-sensitive, and null yields false rather than an
         * exception. For example, ReqPay.equalsName("reqpay") is false.
         */
        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }


        /**
         * Overriding toString lets string concatenation use the stored name directly.
         */
        public String toString() {
            return name;
        }
    }

    public static enum StatisticalDataTypes {
        DATA_USER_REGISTER("DATA_USER_REGISTER"),//注册用户
        DATA_LOGIN("DATA_LOGIN"),//用户登录
        DATA_CREATE_ROLE("DATA_CREATE_ROLE"),//创建角色
        DATA_ENTER_GAME("DATA_ENTER_GAME"),//进入游戏
        DATA_ROLE_LEVELUP("DATA_ROLE_LEVELUP"),//角色升级
        DATA_TUTORIAL("DATA_TUTORIAL"),//教程完成
        DATA_SERVER_ROLE_INFO("DATA_SERVER_ROLE_INFO"),//获取区服角色相关信息
        DATA_RECHARGE("DATA_RECHARGE"),//充值
        DATA_RES_DOWNLOAD_FINISHED("DATA_RES_DOWNLOAD_FINISHED"),//下载完资源
        DATA_EXIT_GAME("DATA_EXIT_GAME"),//退出游戏
        CUSTOM_EVENT("CUSTOM_EVENT");//自定义事件
        /**
         * The stored name matches the identifier, e.g. DATA_LOGIN has the name "DATA_LOGIN".
         */
        private final String name;
        private StatisticalDataTypes(String s) {
            name = s;
        }
        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }
        public String toString() {
            return name;
        }
    }

    /**
     * These names open each message built by SDKBridge.sendMsg2Unity, e.g. "PayCallback_...".
     */
    public static enum CallbackType {

        InitCallback("InitCallback"),
        LoginCallback("LoginCallback"),
        LogoutCallback("LogoutCallback"),
        SwitchAccountCallback("SwitchAccountCallback"),
        ExitCallback("ExitCallback"),
        PayCallback("PayCallback"),
        ServersUrlCallback("ServersUrlCallback"),
        NoticeCallback("NoticeCallback"),
        RealNameCallback("RealNameCallback"),

        /**
         * The lone semicolon ends the constant list after a trailing comma, so new constants can
         * be added without editing the line above.
         */
        ;

        private final String name;
        private CallbackType(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }


        public String toString() {
            return name;
        }
    }

    /**
     * Its toString value is passed to sendMsg2Unity as the resultCode text.
     */
    public static enum ResultCode {
        Success("Success"),
        Fail("Fail"),
        Cancel("Cancel"),
        Unknown("Unknown");

        private final String name;
        private ResultCode(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }


        public String toString() {
            return name;
        }
    }
}
