package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player (the engine is not part of this project). It keeps the game's
 * activity and writes every message meant for a Unity object to the Android log, tag "Unity", as
 * "object.method: message".
 */
public class UnityPlayer {

    public static final String LOG_TAG = "Unity";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(LOG_TAG, gameObject + "." + method + ": " + message);
    }
}
