package com.talnerix.app.collector.util;

import android.text.TextUtils;

import com.u8.sdk.ext.X8Utils;
import com.u8.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * Blocking HTTP helpers. Every failure is printed and reported as a null return, never thrown.
 */
public class HttpUtils {
    public static String urlReq(boolean isPost, String url, String params) {
        // Default timeouts are 10000 ms to connect and 20000 ms to read.
        return urlReq(isPost, url, params, 10000, 20000);
    }

    public static String urlReq(boolean isPost, String url, Map<String, String> params) {
        return urlReq(isPost, url, urlParamsFormat(params, "utf-8"), 10000, 20000);
    }

    public static String urlReq(boolean isPost, String url, String params, int connectTimeout, int readTimeout) {
        InputStreamReader isr = null;
        BufferedReader in = null;
        String result = null;
        StringBuilder sb = new StringBuilder();
        HttpURLConnection con = null;
        OutputStream os = null;

        try {
            URL u = new URL(url);

            // 解析域名,替换成IP请求
            String host = u.getHost();
            // When X8Utils returns an IP for the host, the request goes to that IP. The original
            // Host header is kept so the server still sees the domain name, and an https
            // certificate is checked against the domain name.
            String ip = X8Utils.getIpByDomain(host);
            if (ip != null) {
                String proxyUrl = url.replaceFirst(host, ip);
                LogUtils.d("IWSDK", "--->proxy:" + proxyUrl);
                URL proxyURL = new URL(proxyUrl);
                con = (HttpURLConnection) proxyURL.openConnection();
                con.setRequestProperty("Host", host);
                if (con instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) con).setHostnameVerifier(X8Utils.getHostnameVerifier(host));
                }
            } else {
                con = (HttpURLConnection) u.openConnection();
            }

            con.setUseCaches(false);
            con.setConnectTimeout(connectTimeout);
            con.setReadTimeout(readTimeout);
            // GET never sends params. Only POST with non-null params writes a body.
            con.setRequestMethod(isPost ? "POST" : "GET");
            if (isPost && params != null) {
                con.setDoOutput(true);
                os = con.getOutputStream();
                // getBytes() uses the platform default charset, not the "utf-8" used for URL
                // encoding.
                os.write(params.getBytes());
                os.flush();
            }

            isr = new InputStreamReader(con.getInputStream());
            in = new BufferedReader(isr);
            // Only status 200 yields a result. Any other status is thrown into the catch below and
            // ends as null.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String inputLine;
                // readLine strips line breaks, so a multi-line body comes back joined into one
                // line.
                while ((inputLine = in.readLine()) != null) {
                    sb.append(inputLine);
                }
                result = sb.toString();
            } else {
                throw new IllegalStateException("返回非200状态码:" + con.getResponseCode());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs on every outcome. Each close failure is printed on its own and does not
            // stop the others.
            if (con != null) {
                con.disconnect();
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Joins entries as key=value with '&' in the map's iteration order. Null or empty keys are
     * skipped, and empty values give "key=". For example, a="x y", b="" gives a=x+y&b=
     */
    public static String urlParamsFormat(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        Set<String> ks = params.keySet();
        boolean first = true;

        for (String key : ks) {
            if (!TextUtils.isEmpty(key)) {
                String v = params.get(key);
                if (!first) {
                    sb.append("&");
                } else {
                    first = false;
                }

                sb.append(key).append("=");
                if (!TextUtils.isEmpty(v)) {
                    try {
                        sb.append(URLEncoder.encode(v, charset));
                    } catch (UnsupportedEncodingException e) {
                        sb.append(v);
                    }
                }
            }
        }

        String result = sb.toString();
        LogUtils.d("IWSDK", result);
        return result;
    }
}
