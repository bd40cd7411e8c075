/*
 * Reads string, int and boolean configuration values by key from an SDKParams set obtained from
 * PluginFactory, with many keys falling back to SDKTools.getMetaData. A lazily created singleton
 * caches the SDKParams and the first non-null Context in getSdkParams(Context). Every other method
 * reads through that cached context, so getSdkParams must be called with a usable Context before
 * any getter. The getters from getIwAppid through getIwU8AuthUrl read SDKParams only. From
 * getIwZfurl onward, and in the generic get*TargetInfo methods, SDKParams is tried first and then
 * a non-null, non-empty metadata value. A missing value becomes an empty string, 0 or the caller's
 * default.
 */
package com.u8.sdk.utils;

import android.content.Context;

import com.u8.sdk.PluginFactory;
import com.u8.sdk.SDKParams;
import com.u8.sdk.SDKTools;

public class DevelopConfigUtils {
    /**
     * Lookup keys. Each string is passed as-is to SDKParams.contains and getString, and in the
     * fallback getters also to SDKTools.getMetaData. Changing a string value changes which
     * configuration entry is read; renaming a constant does not.
     */
    private static final String _IW_APPID = "iw_appid";
    private static final String _IW_APPKEY = "iw_appkey";
    private static final String _IW_PURL = "iw_purl";
    private static final String _IW_DATA_COLLECTION = "iw_data_collection";
    private static final String _IW_ZFURL = "iw_zfurl";
    private static final String _IW_CHNMID = "iw_chnmid";
    private static final String _IW_CHNID = "iw_chnid";
    private static final String _IW_ISDEBUG = "iw_debug";
    private static final String _IW_SRTYPE = "iw_srtype";
    private static final String _IW_SRID = "iw_srid";
    private static final String _IW_GAMEID = "iw_gameid";
    private static final String _IW_ISPOR = "iw_ispor";
    private static final String _IW_WXAPPID = "iw_wxappid";
    private static final String _IW_QQAPPID = "iw_qqappid";
    private static final String _IW_U8_SDK_VERSION_CODE = "U8_SDK_VERSION_CODE";
    private static final String _IW_U8_CHANNEL = "U8_Channel";
    private static final String _IW_U8_APPID = "U8_APPID";
    private static final String _IW_U8_APPKEY = "U8_APPKEY";
    private static final String _IW_U8_SDK_SHOW_SPLASH = "U8_SDK_SHOW_SPLASH";
    private static final String _IW_U8_AUTH_URL = "U8_AUTH_URL";
    private static final String _IW_U8_APPLICATION_PROXY_NAME = "U8_APPLICATION_PROXY_NAME";
    private static final String _IW_X8_SERVER_URL = "X8_SERVER_URL";
    private static final String _IW_X8_CHECKVRESION_URL = "X8_CHECKVRESION_URL";
    private static final String _IW_X8_REQUEST_EXTERNAL_PERMIT = "x8_request_external_permit";
    private static final String _IW_SDK_APPLICATION = "IwsdkApplication";
    private static final String _IW_GAME_NOTIFY_URL = "GAME_NOTIFY_URL";
    private static final String _IW_X8_PAY_NOTIFY_URL = "X8_PAY_NOTIFY_URL";
    private static final String _IW_GAME_SERVER_URL = "GAME_SERVER_URL";

    /**
     * The only public key, so code outside this class can pass it to getStringTargetInfo.
     */
    public static final String _IW_PRES_URL = "iw_pres_url";

    private static DevelopConfigUtils instance;
    /**
     * Cached on the first successful fetch; while it stays null, each getSdkParams call asks
     * PluginFactory again.
     */
    private SDKParams sdkParams;
    /**
     * Holds the first non-null Context given to getSdkParams; later contexts never replace it, and
     * every getter reads configuration through it.
     */
    private static Context mContext;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static DevelopConfigUtils getInstance() {
        if (instance == null) {
            synchronized (DevelopConfigUtils.class) {
                if (instance == null) {
                    instance = new DevelopConfigUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Fetches SDKParams from PluginFactory only while none is cached, so a later call with a
     * different context still gets the first result. It also records the context the getters
     * depend on, which is why it must run before them.
     */
    public SDKParams getSdkParams(Context context) {
        if (sdkParams == null) {
            sdkParams =  PluginFactory.getInstance().getSDKParams(context);
        }
        if (mContext == null) mContext = context;
        return sdkParams;
    }

    /**
     * Reads iw_appid from SDKParams only, with no metadata fallback; it returns an empty string
     * when SDKParams is unavailable or lacks the key. Each check re-enters getSdkParams, which
     * returns the cached object once fetched.
     */
    public String getIwAppid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_APPID)) {
            return getSdkParams(mContext).getString(_IW_APPID);
        }
        return "";
    }


    public String getIwAppkey() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_APPKEY)) {
            return getSdkParams(mContext).getString(_IW_APPKEY);
        }
        return "";
    }

    public String getIwChnid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_CHNID)) {
            return getSdkParams(mContext).getString(_IW_CHNID);
        }
        return "";
    }

    public String getIwIspor() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_ISPOR)) {
            return getSdkParams(mContext).getString(_IW_ISPOR);
        }
        return "";
    }

    public String getIwWxappid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_WXAPPID)) {
            return getSdkParams(mContext).getString(_IW_WXAPPID);
        }
        return "";
    }

    public String getIwQqappid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_QQAPPID)) {
            return getSdkParams(mContext).getString(_IW_QQAPPID);
        }
        return "";
    }

    public String getIwU8SdkVersionCode() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_U8_SDK_VERSION_CODE)) {
            return getSdkParams(mContext).getString(_IW_U8_SDK_VERSION_CODE);
        }
        return "";
    }

    public String getIwU8Channel() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_U8_CHANNEL)) {
            return getSdkParams(mContext).getString(_IW_U8_CHANNEL);
        }
        return "";
    }

    public String getIwU8Appid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_U8_APPID)) {
            return getSdkParams(mContext).getString(_IW_U8_APPID);
        }
        return "";
    }

    public String getIwU8Appkey() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_U8_APPKEY)) {
            return getSdkParams(mContext).getString(_IW_U8_APPKEY);
        }
        return "";
    }

    public String getIwU8SdkShowSplash() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_U8_SDK_SHOW_SPLASH)) {
            return getSdkParams(mContext).getString(_IW_U8_SDK_SHOW_SPLASH);
        }
        return "";
    }

    public String getIwU8AuthUrl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_U8_AUTH_URL)) {
            return getSdkParams(mContext).getString(_IW_U8_AUTH_URL);
        }
        return "";
    }

    /**
     * First of the fallback getters. SDKParams wins whenever it contains the key, even if that
     * value is empty. SDKTools.getMetaData is consulted only when the key is absent, and its
     * result is used only if it is non-null and non-empty. Example: with the key missing from
     * SDKParams and metadata "abc", the result is "abc".
     */
    public String getIwZfurl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_ZFURL)) {
            return getSdkParams(mContext).getString(_IW_ZFURL);
        }else if (SDKTools.getMetaData(mContext, _IW_ZFURL) != null && !SDKTools.getMetaData(mContext, _IW_ZFURL).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_ZFURL);
        }
        return "";
    }

    public String getIwU8ApplicationProxyName() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_U8_APPLICATION_PROXY_NAME)) {
            return getSdkParams(mContext).getString(_IW_U8_APPLICATION_PROXY_NAME);
        }else if (SDKTools.getMetaData(mContext, _IW_U8_APPLICATION_PROXY_NAME) != null && !SDKTools.getMetaData(mContext, _IW_U8_APPLICATION_PROXY_NAME).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_U8_APPLICATION_PROXY_NAME);
        }
        return "";
    }

    public String getIwX8ServerUrl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_X8_SERVER_URL)) {
            return getSdkParams(mContext).getString(_IW_X8_SERVER_URL);
        }else if (SDKTools.getMetaData(mContext, _IW_X8_SERVER_URL) != null && !SDKTools.getMetaData(mContext, _IW_X8_SERVER_URL).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_X8_SERVER_URL);
        }
        return "";
    }

    public String getIwX8CheckvresionUrl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_X8_CHECKVRESION_URL)) {
            return getSdkParams(mContext).getString(_IW_X8_CHECKVRESION_URL);
        }else if (SDKTools.getMetaData(mContext, _IW_X8_CHECKVRESION_URL) != null && !SDKTools.getMetaData(mContext, _IW_X8_CHECKVRESION_URL).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_X8_CHECKVRESION_URL);
        }
        return "";
    }

    public String getIwChnmid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_CHNMID)) {
            return getSdkParams(mContext).getString(_IW_CHNMID);
        }else if (SDKTools.getMetaData(mContext, _IW_CHNMID) != null && !SDKTools.getMetaData(mContext, _IW_CHNMID).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_CHNMID);
        }
        return "";
    }

    /**
     * Returns the debug setting as raw text. getBoolTargetInfo("iw_debug", ...) gives a parsed
     * form through the same lookup order.
     */
    public String getIwIsdebug() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_ISDEBUG)) {
            return getSdkParams(mContext).getString(_IW_ISDEBUG);
        }else if (SDKTools.getMetaData(mContext, _IW_ISDEBUG) != null && !SDKTools.getMetaData(mContext, _IW_ISDEBUG).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_ISDEBUG);
        }
        return "";
    }

    public String getIwSrtype() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_SRTYPE)) {
            return getSdkParams(mContext).getString(_IW_SRTYPE);
        }else if (SDKTools.getMetaData(mContext, _IW_SRTYPE) != null && !SDKTools.getMetaData(mContext, _IW_SRTYPE).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_SRTYPE);
        }
        return "";
    }

    public String getIwSrid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_SRID)) {
            return getSdkParams(mContext).getString(_IW_SRID);
        }else if (SDKTools.getMetaData(mContext, _IW_SRID) != null && !SDKTools.getMetaData(mContext, _IW_SRID).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_SRID);
        }
        return "";
    }

    public String getIwGameid() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_GAMEID)) {
            return getSdkParams(mContext).getString(_IW_GAMEID);
        }else if (SDKTools.getMetaData(mContext, _IW_GAMEID) != null && !SDKTools.getMetaData(mContext, _IW_GAMEID).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_GAMEID);
        }
        return "";
    }

    public String getIwX8RequestExternalPermit() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_X8_REQUEST_EXTERNAL_PERMIT)) {
            return getSdkParams(mContext).getString(_IW_X8_REQUEST_EXTERNAL_PERMIT);
        }else if (SDKTools.getMetaData(mContext, _IW_X8_REQUEST_EXTERNAL_PERMIT) != null && !SDKTools.getMetaData(mContext, _IW_X8_REQUEST_EXTERNAL_PERMIT).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_X8_REQUEST_EXTERNAL_PERMIT);
        }
        return "";
    }

    public String getIwPurl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_PURL)) {
            return getSdkParams(mContext).getString(_IW_PURL);
        }else if (SDKTools.getMetaData(mContext, _IW_PURL) != null && !SDKTools.getMetaData(mContext, _IW_PURL).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_PURL);
        }
        return "";
    }

    public String getIwDataCollection() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_DATA_COLLECTION)) {
            return getSdkParams(mContext).getString(_IW_DATA_COLLECTION);
        }else if (SDKTools.getMetaData(mContext, _IW_DATA_COLLECTION) != null && !SDKTools.getMetaData(mContext, _IW_DATA_COLLECTION).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_DATA_COLLECTION);
        }
        return "";
    }

    public String getIwSdkApplication() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_SDK_APPLICATION)) {
            return getSdkParams(mContext).getString(_IW_SDK_APPLICATION);
        }else if (SDKTools.getMetaData(mContext, _IW_SDK_APPLICATION) != null && !SDKTools.getMetaData(mContext, _IW_SDK_APPLICATION).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_SDK_APPLICATION);
        }
        return "";
    }

    /**
     * Reads the GAME_NOTIFY_URL key, with the same SDKParams-then-metadata order.
     */
    public String getTalneRixNotifyUrl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_GAME_NOTIFY_URL)) {
            return getSdkParams(mContext).getString(_IW_GAME_NOTIFY_URL);
        }else if (SDKTools.getMetaData(mContext, _IW_GAME_NOTIFY_URL) != null && !SDKTools.getMetaData(mContext, _IW_GAME_NOTIFY_URL).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_GAME_NOTIFY_URL);
        }
        return "";
    }

    public String getIwX8PayNotifyUrl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_X8_PAY_NOTIFY_URL)) {
            return getSdkParams(mContext).getString(_IW_X8_PAY_NOTIFY_URL);
        }else if (SDKTools.getMetaData(mContext, _IW_X8_PAY_NOTIFY_URL) != null && !SDKTools.getMetaData(mContext, _IW_X8_PAY_NOTIFY_URL).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_X8_PAY_NOTIFY_URL);
        }
        return "";
    }

    /**
     * Reads the GAME_SERVER_URL key, with the same SDKParams-then-metadata order.
     */
    public String getTalneRixServerUrl() {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(_IW_GAME_SERVER_URL)) {
            return getSdkParams(mContext).getString(_IW_GAME_SERVER_URL);
        }else if (SDKTools.getMetaData(mContext, _IW_GAME_SERVER_URL) != null && !SDKTools.getMetaData(mContext, _IW_GAME_SERVER_URL).isEmpty()){
            return SDKTools.getMetaData(mContext, _IW_GAME_SERVER_URL);
        }
        return "";
    }


    /**
     * Generic form of the fallback getters for any key; it returns an empty string when neither
     * source supplies a value.
     */
    public String getStringTargetInfo(String target) {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(target)) {
            return getSdkParams(mContext).getString(target);
        }else if (SDKTools.getMetaData(mContext, target) != null && !SDKTools.getMetaData(mContext, target).isEmpty()){
            return SDKTools.getMetaData(mContext, target);
        }
        return "";
    }

    /**
     * Same lookup, but returns defaultString when neither source supplies a value. A key present
     * in SDKParams overrides the default even if its value is empty.
     */
    public String getStringTargetInfo(String target, String defaultString) {
        String result = defaultString;
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(target)) {
            result = getSdkParams(mContext).getString(target);
        }else if (SDKTools.getMetaData(mContext, target) != null && !SDKTools.getMetaData(mContext, target).isEmpty()){
            result = SDKTools.getMetaData(mContext, target);
        }
        return result;
    }

    /**
     * Returns 0 when neither source has the key, so a configured 0 and a missing key look the same
     * to the caller.
     */
    public int getIntTargetInfo(String target) {
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(target)) {
            return getSdkParams(mContext).getInt(target);
        }else if (SDKTools.getMetaData(mContext, target) != null && !SDKTools.getMetaData(mContext, target).isEmpty()){
            // Integer.parseInt turns "12" into 12 but throws NumberFormatException for text such
            // as "12a" or " 12", and that exception reaches the caller.
            return Integer.parseInt(SDKTools.getMetaData(mContext, target));
        }
        return 0;
    }

    /**
     * Returns defaultBool only when neither source supplies a value.
     */
    public boolean getBoolTargetInfo(String target, boolean defaultBool) {
        boolean result = defaultBool;
        if (getSdkParams(mContext) != null && getSdkParams(mContext).contains(target)) {
            result = getSdkParams(mContext).getBoolean(target);
        }else if (SDKTools.getMetaData(mContext, target) != null && !SDKTools.getMetaData(mContext, target).isEmpty()){
            // Boolean.parseBoolean gives true only for "true" in any letter case. Any other
            // non-empty text, e.g. "1" or "yes", yields false rather than defaultBool.
            result = Boolean.parseBoolean(SDKTools.getMetaData(mContext, target));
        }
        return result;
    }

}
