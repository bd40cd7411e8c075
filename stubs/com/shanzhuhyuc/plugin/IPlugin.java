package com.shanzhuhyuc.plugin;

import android.app.Activity;

/**
 * Stand-in: a plug-in that the platform calls at one node, with the game's activity.
 */
public interface IPlugin {
    void callPlugin(Activity activity, Object... params);
}
