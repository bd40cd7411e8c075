package com.pgame.sdkall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK (not rebuilt here). It answers on the main
 * thread, as the real SDK does: init succeeds when it is given an activity; login signs in the
 * current account (an empty account fails); logout succeeds; pay answers unpaid unless a test has
 * called setPaid(true); sdkExit asks for confirmation in a dialog. It keeps the last pay request
 * and role report. The lifecycle forwards do nothing.
 */
public class QYManager {

    public static final String PLATFORM_ID = "qy";

    private static QYManager instance;

    private SDKListener listener;
    private Activity activity;
    private String account = "player1";
    private boolean paid = false;
    private QYPayInfo lastPayInfo;
    private RoleInfos lastRoleInfo;

    public static QYManager getInstace() {
        if (instance == null) {
            instance = new QYManager();
        }
        return instance;
    }

    /**
     * The account that the next login signs in; "" makes it fail.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * For tests only: whether pay answers paid.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public QYPayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    public RoleInfos getLastRoleInfo() {
        return lastRoleInfo;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        this.listener = listener;
        this.activity = info.getmCtx();
        final int status = activity == null ? 1 : 0;
        answer(new Runnable() {
            @Override
            public void run() {
                QYManager.this.listener.onInit(status);
            }
        });
    }

    public void login() {
        final String user = account;
        answer(new Runnable() {
            @Override
            public void run() {
                if (user == null || user.isEmpty()) {
                    listener.onLogin(null, 1);
                    return;
                }
                CallbackInfo info = new CallbackInfo();
                info.userId = user;
                info.platformId = PLATFORM_ID;
                info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                info.sign = UUID.randomUUID().toString().replace("-", "");
                listener.onLogin(info, 0);
            }
        });
    }

    public void logout() {
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onLogout(0);
            }
        });
    }

    public void pay(QYPayInfo payInfo) {
        lastPayInfo = payInfo;
        final int status = paid ? 0 : 1;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPay(status);
            }
        });
    }

    public void sdkRoleInfo(RoleInfos roleInfos) {
        lastRoleInfo = roleInfos;
    }

    /**
     * Confirm answers onExit(0), cancel onExit(1).
     */
    public void sdkExit() {
        answer(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("退出游戏")
                        .setMessage("确定要退出游戏吗？")
                        .setCancelable(false)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onExit(0);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onExit(1);
                            }
                        })
                        .show();
            }
        });
    }

    public void sdkDestroy() {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onReStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    private void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
