/*
 * Shared helpers for talking to the order server: a lazily cached server URL and pay notify URL,
 * an optional domain-to-IP map, a hostname verifier for requests sent by IP, and the MD5 request
 * signature. Each URL getter stores its first computed value in a static field, so later config or
 * channel changes are not seen for the rest of the process.
 */
package com.u8.sdk.ext;

import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.DevelopConfigUtils;
import com.u8.sdk.utils.EncryptUtils;
import com.u8.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class X8Utils {

    /**
     * A fixed pool with one thread runs submitted tasks one at a time, in the order they were
     * submitted.
     */
    public static final ExecutorService X8_CORE_WORKERS = Executors.newFixedThreadPool(1);

    private static Map<String, String> hostMap;

    private static String notifyUrl = null;
    private static String x8ServerUrl = null;

    public static String getIpByDomain(String domain){
        // Returns null both when no map has been set and when the domain has no entry.
        return hostMap == null ? null : hostMap.get(domain);
    }

    public static void setHostIpMap(Map<String, String> map){
        hostMap = map;
    }

    /**
     * For a request sent to the IP of a domain: the certificate is checked against the domain.
     */
    public static HostnameVerifier getHostnameVerifier(final String domain){
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(domain, session);
            }
        };
    }

    /**
     * 组装出正式的通知地址
     */
    public static String getPayNotifyUrl(){
        if(X8Utils.notifyUrl != null){
            return X8Utils.notifyUrl;
        }

        // Built from getServerUrl, so the cached notify URL also keeps whatever server URL was
        // first resolved.
        X8Utils.notifyUrl = X8Utils.getServerUrl() + "/pay/" + U8SDK.getInstance().getCurrChannel() + "/ntf.do";

        return X8Utils.notifyUrl;
    }

    public static String getServerUrl(){
        if(X8Utils.x8ServerUrl != null){
            return X8Utils.x8ServerUrl;
        }

        X8Utils.x8ServerUrl = DevelopConfigUtils.getInstance().getIwX8ServerUrl();

        // A null config value falls back to a fixed default, so this getter never returns null.
        if( X8Utils.x8ServerUrl == null ){
            X8Utils.x8ServerUrl = "http://server.example";
        }

        return X8Utils.x8ServerUrl;
    }

    public static String generateSign(Map<String, String> params) {
        StringBuffer content = new StringBuffer();

        // Keys are sorted so the signed text does not depend on map order. For example, {b=2, a=1,
        // c=""} gives "a=1&b=2", and the result is the MD5 of that text followed by the app key,
        // in lower case.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        int size = keys.size();
        for (int i = 0; i < size; i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if(value == null || value.length() == 0){
                continue;
            }
            if (content.length() > 0) {
                content.append("&");
            }
            content.append( key + "=" + value);
        }

        String signData = content.toString();
        LogUtils.d("U8SDK", ">>>" + signData);
        return EncryptUtils.md5(signData + U8SDK.getInstance().getAppKey()).toLowerCase(Locale.getDefault());
    }
}
