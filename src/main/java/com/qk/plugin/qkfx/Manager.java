/*
 * Plugin init entry: when PluginManager calls registerPlugins, it logs under TAG and binds a new
 * SetGameRolePlugin to PluginNode.SET_GAME_ROLE.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.shanzhuhyuc.plugin.IPluginInit;
import com.shanzhuhyuc.plugin.PluginManager;
import com.shanzhuhyuc.plugin.PluginNode;

public class Manager implements IPluginInit {
    public static final String TAG = "plugin.qkfx";
    @Override
    public void registerPlugins(PluginManager mgr) {
        Log.d(TAG, "registerPlugins");

        mgr.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
    }
}
