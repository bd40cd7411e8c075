/*
 * Bridges the U8SDK framework to the QYManager SDK and the IwCollector hook. initQianYouSdk runs
 * first: it stores the Activity, initializes IwCollector and QYManager with a listener, and
 * registers lifecycle forwarding on U8SDK. Login, logout, pay and exit calls go to QYManager.
 * Their outcomes arrive later in the listener, which turns them into U8SDK.onResult codes (1/2
 * init, 4/5 login, 8 logout, 10/11 pay) plus onLoginResult or onLogout. Role data and orders are
 * converted into QYManager's RoleInfos and QYPayInfo shapes before they are sent.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.talnerix.app.collector.IwCollector;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;
import com.u8.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QianYouSdk {
    private static QianYouSdk instance;
    /**
     * Activity captured by initQianYouSdk; the lifecycle forwards below that take an Activity all
     * pass this one, not the Activity given to later calls.
     */
    private Activity activity;
    /**
     * Set to true once QYManager reports init status 0; nothing in this class resets it.
     */
    private boolean initSucc = false;

    /**
     * Lazily creates the instance, re-checking under the class lock so that two threads that pass
     * the first null check do not both construct one.
     */
    public static QianYouSdk getInstance() {
        if (instance == null) {
            synchronized (QianYouSdk.class) {
                if (instance == null) {
                    instance = new QianYouSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Runs from QianYouUser's constructor and is where QYManager gets initialized, which the
     * login, pay and exit methods below depend on.
     */
    public void initQianYouSdk(Activity context) {
        activity = context;
        //IwSDK初始化
        IwCollector.getInstance().init(activity);
        // sdk 初始化
        SdkInitInfo sdkInitInfo = new SdkInitInfo();
        sdkInitInfo.setmCtx(context);
        sdkInitInfo.setDebugModle(false);//Debug模式（true/false）
        QYManager.getInstace().init(sdkInitInfo, new SDKListener() {
            @Override
            public void onInit(int status) {
                // Status 0 is success: the flag is set and code 1 goes to the game; any other
                // status sends code 2.
                if (status == 0) {
                    initSucc = true;
                    U8SDK.getInstance().onResult(1, "init success");
                    LogUtils.d("QianYouSdk", "QianYouSdk 初始化成功 ");
                } else {
                    U8SDK.getInstance().onResult(2, "init fail");
                }
            }

            @Override
            public void onLogin(Object o, int state) {
                // State 0 means success, and only then is o cast to CallbackInfo; any other state
                // reports code 5 and nothing else.
                if (state == 0){
                    //登陆成功
                    CallbackInfo callbackInfo = (CallbackInfo)o;
                    String userId = callbackInfo.userId; //用户id
                    String platformId = callbackInfo.platformId; //平台渠道ID
                    String timestamp = callbackInfo.timestamp; //时间戳
                    String sign = callbackInfo.sign; //token

                    // Code 4 is sent before the JSON is built, so a JSONException still leaves
                    // code 4 reported but no onLoginResult call.
                    U8SDK.getInstance().onResult(4, "login success");

                    // Packs userId, platformId, timestamp and sign into one JSON string handed to
                    // the game.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("userId",userId);
                        object.put("platformId",platformId);
                        object.put("timestamp",timestamp);
                        object.put("sign",sign);
                        U8SDK.getInstance().onLoginResult(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    //登陆失败
                    U8SDK.getInstance().onResult(5, "login fail");
                }
            }

            @Override
            public void onLogout(int status) {
                // Only status 0 is acted on; a failed logout reports nothing to the game.
                if (status == 0){
                    U8SDK.getInstance().onResult(8, "logout success");
                    U8SDK.getInstance().onLogout();
                }
            }

            @Override
            public void onExit(int status) {
                // On status 0 the Activity is finished, the SDK is destroyed and the process is
                // ended; any other status leaves the game running.
                if (status == 0){
                    // Finishes the Activity that U8SDK holds, which need not be the one stored in
                    // the activity field.
                    U8SDK.getInstance().getContext().finish();
                    QYManager.getInstace().sdkDestroy();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }

            @Override
            public void onPay(int status) {
                //支付成功
                if (status == 0){
                    // Status 0 sends code 10; any other status is logged with its value and sends
                    // code 11.
                    U8SDK.getInstance().onResult(10, "pay success");
                }else {
                    LogUtils.d("QianYouSdk","支付失败" + status);
                    U8SDK.getInstance().onResult(11, "pay fail");
                }
            }
        });

        // Registers lifecycle forwarding on U8SDK so that the game Activity's pause, resume,
        // restart, stop, result and new-intent events reach QYManager and IwCollector.
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onBackPressed() {
                LogUtils.d("QianYouSdk","按返回键");
            }

            @Override
            public void onDestroy() {
                // Destroys the SDK when the Activity is destroyed; the exit path above also calls
                // sdkDestroy before ending the process.
                QYManager.getInstace().sdkDestroy();
            }

            @Override
            public void onPause() {
                // On pause and on resume, IwCollector is notified first, then QYManager.
                IwCollector.getInstance().pause();
                QYManager.getInstace().onPause(activity);
            }

            @Override
            public void onResume() {
                IwCollector.getInstance().resume();
                QYManager.getInstace().onResume(activity);
            }

            @Override
            public void onRestart() {
                QYManager.getInstace().onReStart(activity);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                QYManager.getInstace().onActivityResult(activity,requestCode,resultCode,data);
            }

            // Permission results are not forwarded anywhere.
            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            }

            @Override
            public void onNewIntent(Intent intent) {
                QYManager.getInstace().onNewIntent(activity,intent);
            }

            @Override
            public void onStop() {
                QYManager.getInstace().onStop(activity);
            }
        });
    }

    /**
     * 调用sdk登陆
     * @param context
     */
    public void login(Activity context) {
        // The context argument is not used; the outcome arrives later in the onLogin listener
        // above.
        LogUtils.d("QianYouSdk","QianYouSdk 登录");
        QYManager.getInstace().login();
    }

    /**
     * 注销
     */
    public void logout(Activity context) {
        // The outcome arrives in onLogout, where only status 0 reaches the game;
        // QianYouUser.switchLogin also ends up here.
        QYManager.getInstace().logout();
    }

    public void submitExtraData(Activity context, UserExtraData data) {
        // Every data type goes to IwCollector, while QYManager receives only the types that
        // createRoleInfos maps.
        IwCollector.getInstance().submitExtendData(data);
        //信息提交
        if (createRoleInfos(data) != null){
            QYManager.getInstace().sdkRoleInfo(createRoleInfos(data));
        }
    }

    // 只上报数据类型 2、3、4，其余类型返回 null
    private RoleInfos createRoleInfos(UserExtraData data) {
        RoleInfos roleInfos = new RoleInfos();
        if (data.getDataType() == 2) {
            roleInfos.setInfoType(0);
        } else if (data.getDataType() == 3) {
            roleInfos.setInfoType(1);
        }else if (data.getDataType() == 4) {
            roleInfos.setInfoType(2);
        }else{
            return null;
        }
        roleInfos.setRoleName(data.getRoleName());
        roleInfos.setRoleId(data.getRoleID());
        roleInfos.setRoleLevel(data.getRoleLevel());
        roleInfos.setServerName(data.getServerName());
        // Server id, creation time, level-up time and money are turned into strings with
        // String.valueOf; for example, server 101 becomes "101".
        roleInfos.setServerId(String.valueOf(data.getServerID()));
        roleInfos.setCreateRoleTime(String.valueOf(data.getRoleCreateTime()));
        roleInfos.setRoleUpLevelTime(String.valueOf(data.getRoleLevelUpTime()));
        // The party name is a fixed literal and is not taken from data.
        roleInfos.setPartyName("无帮派");
        roleInfos.setVip(data.getVip());
        roleInfos.setBalance(String.valueOf(data.getMoneyNum()));

        return roleInfos;

    }


    /**
     * 调用sdk支付
     * @param data
     */
    public void pay(PayParams data) {
        // The order is reported to IwCollector before QYManager.pay is called; the outcome comes
        // back in onPay as code 10 or 11.
        IwCollector.getInstance().onOrder(data);
        QYManager.getInstace().pay(createPayParams(data));
    }

    private QYPayInfo createPayParams(PayParams data){
        QYPayInfo payInfo = new QYPayInfo();
        // The same order id fills both cpOrderId and callBackStr.
        payInfo.setCpOrderId(data.getOrderID());
        payInfo.setRoleId(data.getRoleId());
        payInfo.setRoleName(data.getRoleName());
        payInfo.setCallBackStr(data.getOrderID()); //订单号
        payInfo.setProductId(data.getProductId());
        // The price is divided by 100; for example, a price of 600 gives a money value of 6.
        payInfo.setMoney(data.getPrice()/100);
        payInfo.setNoticeUrl(data.getPayNotifyUrl());
        payInfo.setPayType(1);
        payInfo.setMoreCharge(0);
        payInfo.setProductName(data.getProductName());
        payInfo.setRate(10);//购买比例 整数
        payInfo.setGameGold("元宝"); //平台货币名字

        return payInfo;
    }


    /**
     * 调用sdk退出
     *
     * @param activity
     */
    public void exit(Activity activity) {
        // The exit outcome arrives in onExit, which ends the process on status 0.
        QYManager.getInstace().sdkExit();
    }
}
