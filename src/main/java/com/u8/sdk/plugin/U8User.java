/*
 * Forwards the game's user calls to one IUser plugin that init() asks PluginFactory to set up. The
 * single shared instance keeps that plugin. Every method first checks it for null, so calls made
 * before init, or when the plugin list has no user plugin, return without effect, and isSupport
 * answers false.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.AuthorizedCallbackWithToken;
import com.u8.sdk.IUser;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.LogUtils;

/**
 * Passes the game's user calls to the user plugin of the plugin list. Without a plugin every call
 * is dropped.
 */
public class U8User {

    private static U8User instance;

    /**
     * Null until init runs, and it stays null if the factory returns no plugin.
     */
    private IUser userPlugin;

    private U8User() {
    }

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    public void init() {
        this.userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
    }

    public boolean isSupport(String method) {
        if (userPlugin == null) {
            return false;
        }
        return userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (userPlugin == null) {
            // Only login logs the drop; the other calls return silently.
            LogUtils.e("U8SDK", "no user plugin: login dropped");
            return;
        }
        userPlugin.login();
    }

    public void logout() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.logout();
    }

    public void switchLogin() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.switchLogin();
    }

    public void exit() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.exit();
    }

    public void showAccountCenter() {
        if (userPlugin == null) {
            return;
        }
        // The plugin's boolean answer is discarded; U8UserAdapter would answer false.
        userPlugin.showAccountCenter();
    }

    public void submitExtraData(UserExtraData data) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.submitExtraData(data);
    }

    public void realNameAuthority(AuthorizedCallbackWithToken callback) {
        if (userPlugin == null) {
            return;
        }
        // Without a plugin the callback is never called.
        userPlugin.realNameAuthorize(callback);
    }
}
