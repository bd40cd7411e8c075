package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.talnerix.app.collector.IwCollectProxyOverSea;
import com.u8.sdk.ext.X8Utils;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8Share;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.plugin.U8AnalyticsForInner;
import com.u8.sdk.serverlist.ServerListGet;
import com.u8.sdk.utils.DevelopConfigUtils;
import com.u8.sdk.utils.LogUtils;
import com.u8.sdk.utils.U8HttpUtils;
import com.u8.sdk.utils.UIUtil;
import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's core: keeps the application, the game's activity and the login token, reads the
 * config through DevelopConfigUtils, starts the plugins and passes their results to the listener.
 * Network work runs on X8Utils.X8_CORE_WORKERS; the listener is called on the main thread.
 */
public class U8SDK {

    private static final String TAG = "U8SDK";

    private static U8SDK instance;

    private Application application;
    private Activity context;
    private IwCollectProxyOverSea applicationProxy;
    private IU8SDKListener listener;
    private ActivityCallbackAdapter activityCallback;
    private UToken tokenData;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    // ---------------------------------------------------------------- application

    /**
     * Keeps the application, hands DevelopConfigUtils its first context and creates the
     * application proxy that the config names.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        DevelopConfigUtils.getInstance().getSdkParams(base);
        String proxyName = DevelopConfigUtils.getInstance().getIwU8ApplicationProxyName();
        applicationProxy = null;
        if (!proxyName.isEmpty()) {
            try {
                applicationProxy = (IwCollectProxyOverSea) Class.forName(proxyName).newInstance();
                applicationProxy.onProxyAttachBaseContext(base);
            } catch (Exception e) {
                LogUtils.e(TAG, "application proxy " + proxyName + " could not be created", e);
            }
        }
    }

    public void onAppCreate(Application application) {
        this.application = application;
        if (applicationProxy != null) {
            applicationProxy.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        if (applicationProxy != null) {
            applicationProxy.onProxyConfigurationChanged(newConfig);
        }
    }

    public Application getApplication() {
        return application;
    }

    // ---------------------------------------------------------------- activity

    /**
     * Keeps the game's activity and starts the plugins of the plugin list.
     */
    public void init(Activity activity) {
        this.context = activity;
        DevelopConfigUtils.getInstance().getSdkParams(activity);
        U8User.getInstance().init();
        U8Pay.getInstance().init();
        U8Share.getInstance().init();
        U8AnalyticsForInner.getInstance().init();
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---------------------------------------------------------------- results from the plugins

    public void onResult(int code, String msg) {
        LogUtils.d(TAG, "onResult " + code + " " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    /**
     * Hands the channel's login result to the listener, then checks it on the auth server. The
     * token goes to onAuthResult, and after a successful check the server list to onLoadServers.
     */
    public void onLoginResult(final String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
        X8Utils.X8_CORE_WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final UToken token = auth(result);
                tokenData = token;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAuthResult(token);
                        }
                    }
                });
                if (token.isSuc()) {
                    final String servers = ServerListGet.getServerList();
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoadServers(servers);
                            }
                        }
                    });
                }
            }
        });
    }

    private UToken auth(String extension) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", getAppID() + "");
        params.put("channelID", getCurrChannel() + "");
        params.put("extension", extension);
        params.put("sdkVersionCode", getSDKVersionCode());
        params.put("sign", X8Utils.generateSign(params));
        String result = U8HttpUtils.httpPost(DevelopConfigUtils.getInstance().getIwU8AuthUrl(), params);
        LogUtils.d(TAG, "auth result=" + result);
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("state") != 1) {
                return new UToken();
            }
            JSONObject data = json.getJSONObject("data");
            return new UToken(data.getInt("userID"), data.getString("sdkUserID"), data.getString("username"),
                    data.getString("sdkUserName"), data.getString("token"), data.optString("extension"),
                    data.optInt("fcm"), data.optInt("age"));
        } catch (Exception e) {
            LogUtils.e(TAG, "auth failed", e);
            return new UToken();
        }
    }

    public UToken getUToken() {
        return tokenData;
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onSwitchAccount() {
        if (listener != null) {
            listener.onSwitchAccount();
        }
    }

    /**
     * Fetches the notices of this app and channel; the answer's body goes to onLoadNotice.
     */
    public void getNotice() {
        X8Utils.X8_CORE_WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_id", getAppID() + "");
                params.put("chn_id", getCurrChannel() + "");
                final String notices = U8HttpUtils.httpPost(X8Utils.getServerUrl() + "/api/notice/list.do", params);
                if (notices == null) {
                    return;
                }
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoadNotice(notices);
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks the name and ID number of the logged-in user on the server. The callback gets the
     * server's result code (0 verified) and the age; a failed request gives code -1. A verified
     * age is kept in the token.
     */
    public void doRealNameAuthority(final String name, final String idCard, final AuthorizedCallback callback) {
        X8Utils.X8_CORE_WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                int age = 0;
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", (tokenData == null ? 0 : tokenData.getUserID()) + "");
                    params.put("name", name);
                    params.put("id_card", idCard);
                    params.put("sign", X8Utils.generateSign(params));
                    params.put("sign_type", "md5");
                    JSONObject json = new JSONObject(U8HttpUtils.httpPost(X8Utils.getServerUrl() + "/user/realname.do", params));
                    if (json.getInt("state") == 1) {
                        code = json.getJSONObject("data").getInt("code");
                        age = json.getJSONObject("data").optInt("age");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "real name request failed", e);
                }
                if (code == 0 && tokenData != null) {
                    tokenData.setAge(age);
                }
                final int resultCode = code;
                final int resultAge = age;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished(resultCode, resultAge);
                    }
                });
            }
        });
    }

    /**
     * Asks the player to rate the game; confirming opens this package's page in the store.
     */
    public void rateNowWithDialog(final Activity activity) {
        UIUtil.showDialog(activity, "评价", "喜欢这款游戏吗？去应用商店给我们评个分吧！", "去评价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e(TAG, "no store to rate in", e);
                }
            }
        }, "以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    // ---------------------------------------------------------------- config and device

    public int getAppID() {
        String appId = DevelopConfigUtils.getInstance().getIwU8Appid();
        return appId.isEmpty() ? 0 : Integer.parseInt(appId.trim());
    }

    public String getAppKey() {
        return DevelopConfigUtils.getInstance().getIwU8Appkey();
    }

    public int getCurrChannel() {
        String channel = DevelopConfigUtils.getInstance().getIwU8Channel();
        return channel.isEmpty() ? 0 : Integer.parseInt(channel.trim());
    }

    public String getSDKVersionCode() {
        return DevelopConfigUtils.getInstance().getIwU8SdkVersionCode();
    }

    public String getPayNotifyURL() {
        return X8Utils.getPayNotifyUrl();
    }

    public String getServerUrl() {
        return DevelopConfigUtils.getInstance().getTalneRixServerUrl();
    }

    public String getSceneID() {
        return DevelopConfigUtils.getInstance().getStringTargetInfo("SCENE_ID");
    }

    public String getSourceID() {
        return DevelopConfigUtils.getInstance().getStringTargetInfo("SOURCE_ID");
    }

    public String getChannelExtdata() {
        return DevelopConfigUtils.getInstance().getStringTargetInfo("CHANNEL_EXTDATA");
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The advertising id that the application proxy holds.
     */
    public String getGaid() {
        return applicationProxy == null ? null : applicationProxy.oaidStr;
    }

    // ---------------------------------------------------------------- activity lifecycle

    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onRestoreInstanceState(savedInstanceState);
        }
    }
}
