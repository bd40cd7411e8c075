package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.shanzhuhyuc.plugin.IPlugin;

/**
 * The plug-in of the SET_GAME_ROLE node: shows the blocking AlertDialog on the game's activity.
 */
public class SetGameRolePlugin implements IPlugin {

    @Override
    public void callPlugin(final Activity activity, Object... params) {
        Log.d(Manager.TAG, "SET_GAME_ROLE");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog(activity).show();
            }
        });
    }
}
