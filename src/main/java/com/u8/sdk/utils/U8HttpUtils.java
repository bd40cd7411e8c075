/*
 * Sends blocking HTTP or HTTPS GET and POST requests with form-encoded parameters and returns the
 * response body as one string, or null if anything throws. httpGet and httpPost pick a variant by
 * whether the URL starts with "https". Each variant encodes the map through urlParamsFormat and
 * asks X8Utils.getIpByDomain for an address for the host. When an address comes back, the variant
 * puts it in place of the host in the URL and sends the original domain in the Host header.
 */
package com.u8.sdk.utils;

import com.u8.sdk.ext.X8Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class U8HttpUtils {

    /**
     * These join each name to its value and the pairs to each other in urlParamsFormat, giving
     * name=value&name=value.
     */
    private static final String NAME_VALUE_SEPARATOR = "=";
    private static final String PARAMETER_SEPARATOR = "&";

    /**
     * Used only when no address was found for the host; it logs the hostname and returns whatever
     * the platform default verifier decides for that hostname and session.
     */
    private static final HostnameVerifier hostnameVerifier = new HostnameVerifier()
    {
        @Override
        public boolean verify(String hostname, SSLSession session)
        {
        	LogUtils.d("U8SDK", "hostname is " + hostname);
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(hostname, session);
        }
    };

    /**
     * The "https" prefix test is case-sensitive; any exception is printed and null returned,
     * though both variants also catch their own.
     */
    public static String httpGet(String urlStr, Map<String, String> params){
        String result = null;
        try
        {
            if(urlStr.startsWith("https")){
                result = getRequestHttps(urlStr, params);
            }else{
                result = getRequestHttp(urlStr, params);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the response body, or null on any failure, including an error status, since
     * HttpURLConnection.getInputStream throws for those.
     */
    public static String getRequestHttps(String urlStr, Map<String, String> params) {
        String result = null;

        HttpsURLConnection connection = null;
        InputStreamReader inputReader = null;

        try{
            String paramStr = "";
            if(params != null){
                paramStr = urlParamsFormat(params, "UTF-8");
            }

            String fullStr = urlStr + "?" + paramStr;

            LogUtils.d("U8SDK", "FullAuthUrl is " + fullStr);

            URL url = new URL(fullStr);
            String domain = url.getHost();
            // A non-null result switches the request to that address; null means the request
            // connects by name.
            String realIp = X8Utils.getIpByDomain(domain);
            if(realIp != null){
                fullStr = fullStr.replaceFirst(domain, realIp);
                LogUtils.d("U8SDK", "--->proxy:" + fullStr);
                url = new URL(fullStr);
                connection = (HttpsURLConnection)url.openConnection();
                // Only the no-address branch installs the logging verifier. This branch checks the
                // certificate against the domain.
                connection.setRequestProperty("Host", domain);
                connection.setHostnameVerifier(X8Utils.getHostnameVerifier(domain));
            }else{
                connection = (HttpsURLConnection) url.openConnection();
                connection.setHostnameVerifier(hostnameVerifier);
            }

            LogUtils.d("U8SDK", "open connection success");
            // No charset is given, so the body is decoded with the platform default.
            inputReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputReader);
            StringBuilder strBuffer = new StringBuilder();
            String line;
            // readLine drops line terminators, so a body "a\nb" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            result = strBuffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both are null-checked because a failure can happen before either is assigned.
            if (connection != null) {
                connection.disconnect();
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Same flow as getRequestHttps, but no hostname verifier is set; with an address only the URL
     * and the Host header change.
     */
    public static String getRequestHttp(String urlStr, Map<String, String> params) {
        String result = null;

        HttpURLConnection connection = null;
        InputStreamReader inputReader = null;

        try{
            String paramStr = "";
            if(params != null){
                paramStr = urlParamsFormat(params, "UTF-8");
            }

            String fullStr = urlStr + "?" + paramStr;

            LogUtils.d("U8SDK", "FullAuthUrl is " + fullStr);

            URL url = new URL(fullStr);
            String domain = url.getHost();
            String realIp = X8Utils.getIpByDomain(domain);
            if(realIp != null){
                fullStr = fullStr.replaceFirst(domain, realIp);
                LogUtils.d("U8SDK", "--->proxy:" + fullStr);
                url = new URL(fullStr);
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestProperty("Host", domain);
            }else{
                connection = (HttpURLConnection) url.openConnection();
            }

            LogUtils.d("U8SDK", "open connection success");
            inputReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputReader);
            StringBuilder strBuffer = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            result = strBuffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Dispatches on the "https" prefix like httpGet; a null result means the request failed.
     */
    public static String httpPost(String urlStr, Map<String, String> params){
    	LogUtils.d("U8SDK", "httpPost url is " + urlStr + ", params is " + params);
        String result = null;
        try
        {
            if(urlStr.startsWith("https")){
                result = postRequestHttps(urlStr, params);
            }else{
                result = postRequestHttp(urlStr, params);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Unlike the GET variants, parameters go in the request body, and the address is put into the
     * bare URL, so any query already in urlStr is kept.
     */
    public static String postRequestHttps(String urlStr, Map<String, String> params) {
    	LogUtils.d("U8SDK", "postRequestHttps...");
        String result = null;

        HttpsURLConnection connection = null;
        InputStreamReader inputReader = null;

        try{
            String paramStr = "";
            // A null map sends an empty body.
            if(params != null){
                paramStr = urlParamsFormat(params, "UTF-8");
            }

            URL url = new URL(urlStr);

            LogUtils.d("U8SDK", "url start " + url);

            String domain = url.getHost();
            String realIp = X8Utils.getIpByDomain(domain);
            if(realIp != null){
                // Only the URL text is rewritten, and the Host header carries the original domain,
                // which the certificate is checked against.
                String proxyStr = urlStr.replaceFirst(domain, realIp);
                LogUtils.d("U8SDK", "--->proxy:" + proxyStr);
                url = new URL(proxyStr);
                connection = (HttpsURLConnection)url.openConnection();
                connection.setRequestProperty("Host", domain);
                connection.setHostnameVerifier(X8Utils.getHostnameVerifier(domain));
            }else{
                connection = (HttpsURLConnection) url.openConnection();
                connection.setHostnameVerifier(hostnameVerifier);
            }

            LogUtils.d("U8SDK", "open connection success");
            // These must be set before getOutputStream, which starts the request;
            // setDoOutput(true) is what allows a body to be written.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");
            DataOutputStream dop = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough because URLEncoder
            // output is all ASCII.
            dop.writeBytes(paramStr);
            dop.flush();
            dop.close();
            
            // An error status makes getInputStream throw into the catch, so the caller gets null
            // rather than the error body.
            inputReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputReader);
            StringBuffer strBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            result = strBuffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Plain-HTTP counterpart of postRequestHttps, with the same body, headers and address handling
     * but no hostname verifier.
     */
    public static String postRequestHttp(String urlStr, Map<String, String> params) {
        String result = null;

        HttpURLConnection connection = null;
        InputStreamReader inputReader = null;

        try{
            String paramStr = "";
            if(params != null){
                paramStr = urlParamsFormat(params, "UTF-8");
            }

            URL url = new URL(urlStr);
            LogUtils.d("U8SDK", "url start " + url);

            String domain = url.getHost();
            String realIp = X8Utils.getIpByDomain(domain);
            if(realIp != null){
                String proxyStr = urlStr.replaceFirst(domain, realIp);
                LogUtils.d("U8SDK", "--->proxy:" + proxyStr);
                url = new URL(proxyStr);
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestProperty("Host", domain);
            }else{
                connection = (HttpURLConnection) url.openConnection();
            }

            LogUtils.d("U8SDK", "open connection success");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");
            DataOutputStream dop = new DataOutputStream(connection.getOutputStream());
            dop.writeBytes(paramStr);
            dop.flush();
            dop.close();

            inputReader = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputReader);
            StringBuffer strBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            result = strBuffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Encodes each key and value in the map's iteration order, with spaces becoming "+", e.g.
     * {a:"x y", b:"1&2"} yields "a=x+y&b=1%262" (order depends on the map). A null value makes
     * URLEncoder.encode throw, which the callers turn into a null result.
     */
    public static String urlParamsFormat(Map<String, String> params, String charset) throws UnsupportedEncodingException {

        StringBuilder sb = new StringBuilder();

        for(String key : params.keySet() )
        {
            String name = URLEncoder.encode(key, charset);
            String value = URLEncoder.encode(params.get(key), charset);
            // The separator is added before every pair but the first, so an empty map gives an
            // empty string.
            if(sb.length() > 0 )
            {
                sb.append(PARAMETER_SEPARATOR);
            }

            sb.append(name).append(NAME_VALUE_SEPARATOR).append(value);
        }

        return sb.toString();
    }

}
