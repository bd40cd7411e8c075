/*
 * Routes game requests from the Unity layer into the U8 SDK and sends results back to the Unity
 * GameObject named by SDKGameObject. Login, logout, account switching, the account center, exit
 * and payment are posted to the main thread through U8SDK.runOnMainThread. Logout, exit and the
 * account center first check isSupport. When unsupported, logout and the account center do
 * nothing, while exit replies to Unity directly. Replies reach Unity through UnitySendMessage as
 * one string whose parts are joined with underscores. A lazily created singleton also stores a
 * session token for later reads.
 */
package com.belnetec.sdk;

import android.util.Log;

import com.belnetec.Statistical.StatisticalEvent;
import com.u8.sdk.AuthorizedCallback;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKBridge {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static SDKBridge _instance = null;
    /**
     * Public and mutable, so reassigning it redirects every later message to a different
     * GameObject.
     */
    public static String SDKGameObject = "SDK_Object";

    private PayParams _payParams = null;
    private String _currency = null;
    private String _payPrice = null;

    private UToken _session = null;

    public static SDKBridge getInstance() {
        if (_instance == null) {
            _instance = new SDKBridge();
        }
        return _instance;
    }

    // 传递给Unity层的callback消息
    public static void sendMsg2Unity(SDKDefines.CallbackType cbType, String resultCode, String resultMsg) {
        // Builds text such as "LoginCallback_Success_{...}" for the "Callback" method.
        // CallbackType and ResultCode names contain no underscores, so the first two separators
        // always split off the type and code, while resultMsg may contain more.
        UnityPlayer.UnitySendMessage(SDKGameObject, "Callback", cbType.toString() + "_" + resultCode + "_" + resultMsg);
    }

    public void sendMsg2Unity(SDKDefines.CallbackType cbType, String resultCode, String modName, String method) {
        // Uses the same joining scheme with four parts, sent to "CallbackByCallFunction". Here
        // modName and method can themselves hold underscores.
        UnityPlayer.UnitySendMessage(SDKGameObject, "CallbackByCallFunction", cbType.toString() + "_" + resultCode + "_" + modName + "_" + method);
    }

    public void sendMsg2Unity(String message, String param) {
        // Passes the Unity method name and parameter through unchanged.
        UnityPlayer.UnitySendMessage(SDKGameObject, message, param);
    }

    public void doExit() {

        // When exit is supported, the SDK exit and the exit statistics run on the main thread, and
        // no message is sent from here.
        if (U8User.getInstance().isSupport("exit")) {
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U8User.getInstance().exit();
                    StatisticalEvent.ExitGameEventByCacheData();
                }
            });
        } else {
            // The unsupported path answers Unity at once with ExitCallback, Success and
            // {"Exit":"onGameExit"}.
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("Exit", "onGameExit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMsg2Unity(SDKDefines.CallbackType.ExitCallback, SDKDefines.ResultCode.Success.toString(), jsonObj.toString());
        }
    }

    public void doLogin() {

        // Unlike logout, login is posted without an isSupport check.
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().login();
            }
        });
    }

    public void doLogout() {
        if (U8User.getInstance().isSupport("logout")) {
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U8User.getInstance().logout();
                }
            });
        }
    }

    public void doPay(String strJson) {

        // Fields are filled in order. A missing or mistyped key makes that getter throw, so the
        // fields after it stay unset. The catch only prints the trace, and doPayByU8Sdk is still
        // called below.
        PayParams payParams = new PayParams();
        try {
            JSONObject jsonObject = new JSONObject(strJson);

            payParams.setVip(jsonObject.getString("vip"));
            payParams.setRoleId(jsonObject.getString("roleId"));
            payParams.setRoleName(jsonObject.getString("roleName"));
            payParams.setRoleLevel(jsonObject.getInt("roleLevel"));
            payParams.setCoinNum(jsonObject.getInt("coinNum"));
            payParams.setServerId(jsonObject.getString("serverId"));
            payParams.setServerName(jsonObject.getString("serverName"));
            payParams.setPrice(jsonObject.getInt("price"));
            payParams.setBuyNum(jsonObject.getInt("buyNum"));
            payParams.setProductId(jsonObject.getString("productId"));
            payParams.setProductName(jsonObject.getString("productName"));
            payParams.setProductDesc(jsonObject.getString("productDesc"));
            payParams.setExtension(jsonObject.getString("extension"));
            // The ratio is always 0 and is not read from the JSON.
            payParams.setRatio(0);

            payParams.setPayNotifyUrl(jsonObject.getString("payNotifyUrl"));

            // These JSON keys differ from the setter names: "orderno" feeds the order ID and
            // "goodsDealType" feeds the pay type.
            payParams.setOrderID(jsonObject.getString("orderno"));
            payParams.setProductCode(jsonObject.getString("productCode"));
            payParams.setPayType(jsonObject.getString("goodsDealType"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        doPayByU8Sdk(payParams);

    }

    /**
     * The parameter is final so the Runnable can capture it. pay runs later on the main thread, so
     * this returns before payment starts.
     */
    public void doPayByU8Sdk(final PayParams payParams) {

        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8Pay.getInstance().pay(payParams);
            }
        });

    }

    public void doRealNameAuthority(String name, String idcard) {
        Log.e("UnityPlayer", "doRealNameAuthority");
        // Maps errorCode 0 to result "true" and 2014 or 2015 to "false". Any other code leaves
        // "result" out. "code" is always added as a decimal string, e.g.
        // {"result":"true","code":"0"}.
        U8SDK.getInstance().doRealNameAuthority(name, idcard, new AuthorizedCallback() {
            @Override
            public void onFinished(int errorCode, int remainSeconds) {
                JSONObject jsonOBJ = new JSONObject();
                try {
                    switch (errorCode) {
                        case 0:
                            jsonOBJ.put("result", "true");
                            break;
                        case 2014:
                        case 2015:
                            jsonOBJ.put("result", "false");
                            break;
                    }
                    jsonOBJ.put("code", String.valueOf(errorCode));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("UnityPlayer", "doRealNameAuthority json = " + jsonOBJ.toString());
                // The ResultCode sent is always Success. The actual outcome is carried in the JSON
                // payload.
                sendMsg2Unity(SDKDefines.CallbackType.RealNameCallback, SDKDefines.ResultCode.Success.toString(), jsonOBJ.toString());
            }
        });
    }

    public void doSwitchLogin() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().switchLogin();
            }
        });
    }

    public void showAccountCenter() {
        // When the account center is unsupported, nothing runs and Unity gets no reply.
        if (U8User.getInstance().isSupport("showAccountCenter")) {
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U8User.getInstance().showAccountCenter();
                }
            });
        }
    }

    /**
     * The type parameter is erased, so the cast to UserExtraData is checked at run time. An
     * argument of another type throws ClassCastException, while null is stored as is.
     */
    public <T> void setExtraData(T arg) {

        SDKUserData.getInstance().setUserExtraData((UserExtraData) arg);
    }

    public String getPayPrice() {
        return _payPrice;
    }

    public PayParams getPayParams() {
        return _payParams;
    }

    public String getCurrency() {
        return _currency;
    }

    /**
     * Stores the token reference for later getSession calls.
     */
    public void setSession(UToken session) {
        _session = session;
    }

    public UToken getSession() {
        return _session;
    }
}
