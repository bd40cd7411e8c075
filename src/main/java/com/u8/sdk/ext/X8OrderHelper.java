/*
 * Builds an order request from the pay parameters and the current user token, signs it, posts it
 * to the order server's genoid path, and returns the raw response body. Any exception, such as a
 * missing token or a network failure, is printed and becomes a null return, which the caller
 * treats as a failed order.
 */
package com.u8.sdk.ext;

import com.u8.sdk.PayParams;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.LogUtils;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class X8OrderHelper {

    public static String clientOrder(PayParams data) {
        try{
            Map<String, String> params = new HashMap<String, String>();

            params.put("user_id", "" + U8SDK.getInstance().getUToken().getUserID());
            params.put("goods_id", data.getProductId());
            // 未设置商品编码时使用商品ID
            if(data.getProductCode() != null && !data.getProductCode().isEmpty()){
                params.put("goods_code", data.getProductCode());
            }else{
                params.put("goods_code", data.getProductId());
            }
            params.put("goods_name", data.getProductName());
            params.put("goods_desc", data.getProductDesc());
            params.put("total_fee", "" + data.getPrice());
            params.put("role_id", data.getRoleId());
            params.put("role_name", data.getRoleName());
            params.put("server_id", data.getServerId());
            params.put("server_name", data.getServerName());
            params.put("extension", data.getExtension());
            params.put("notify_url", data.getPayNotifyUrl());
            params.put("sdkVersionCode", U8SDK.getInstance().getSDKVersionCode());
            params.put("env", SDKTools.collectEnvInfo(U8SDK.getInstance().getContext()));
            // The sign covers only the entries put so far. sign_type is added afterwards, so it is
            // not part of the signed text, and generateSign leaves out entries whose values are
            // null or empty.
            params.put("sign", X8Utils.generateSign(params));
            params.put("sign_type", "md5");

            String result = U8HttpUtils.httpPost(X8Utils.getServerUrl() + "/pay/client/genoid.do", params);

            LogUtils.d("U8SDK", " the order result is " + result);

            return result;

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
