/*
 * U8 user plugin that initializes the shared QianYouSdk in its constructor. It then forwards
 * login, logout, role data and exit to that singleton, using the Activity it was given. Account
 * switching is done as a logout, and its success reaches the game through U8SDK.onLogout.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.utils.Arrays;

public class QianYouUser extends U8UserAdapter {

    /**
     * Method names that this plugin reports as supported through isSupportMethod.
     */
    private String[] supportedMethods = new String[] {"login", "logout", "submitExtraData", "exit", "switchLogin", "realNameAuthorize"};
    private Activity context;
    public QianYouUser(Activity context) {
        this.context = context;
        QianYouSdk.getInstance().initQianYouSdk(context);
    }

    @Override
    public void login() {
        QianYouSdk.getInstance().login(context);
    }

    @Override
    public void logout() {
        QianYouSdk.getInstance().logout(context);
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        QianYouSdk.getInstance().submitExtraData(context, data);
    }

    @Override
    public void exit() {
        Log.e("QianYouUser","exit");
        QianYouSdk.getInstance().exit(context);
    }

    @Override
    public void switchLogin() {
        // Switching only logs out; no new login is started from this class.
        QianYouSdk.getInstance().logout(context);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void realNameAuthorize(AuthorizedCallbackWithToken callbackWithToken) {

    }
}
