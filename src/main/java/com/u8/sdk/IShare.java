/*
 * Share plugin of type 4, with a second share overload that takes a completion callback.
 */
package com.u8.sdk;

public interface IShare extends IPlugin {
    int	PLUGIN_TYPE = 4;

    public void share(ShareParams params);
    public void share(ShareParams params, ShareCallBack shareCallBack);
}
