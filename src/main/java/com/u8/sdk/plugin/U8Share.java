package com.u8.sdk.plugin;

import com.u8.sdk.IShare;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.ShareCallBack;
import com.u8.sdk.ShareParams;
import com.u8.sdk.utils.LogUtils;

/**
 * Passes a share to the share plugin of the plugin list. When the list names none, the share is
 * dropped and logged.
 */
public class U8Share {

    private static U8Share instance;

    private IShare sharePlugin;

    private U8Share() {
    }

    public static U8Share getInstance() {
        if (instance == null) {
            instance = new U8Share();
        }
        return instance;
    }

    public void init() {
        this.sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(IShare.PLUGIN_TYPE);
    }

    public void share(ShareParams params, ShareCallBack callBack) {
        if (sharePlugin == null) {
            LogUtils.d("U8SDK", "no share plugin: share of " + params.getUrl() + " dropped");
            return;
        }
        sharePlugin.share(params, callBack);
    }
}
