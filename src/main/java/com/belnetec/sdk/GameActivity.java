package com.belnetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: starts the SDK and hands it each lifecycle call.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        U8SdkProxy.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        U8SdkProxy.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U8SdkProxy.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U8SdkProxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U8SdkProxy.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U8SdkProxy.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        U8SdkProxy.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U8SdkProxy.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U8SdkProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        U8SdkProxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        U8SdkProxy.onRestoreInstanceState(savedInstanceState);
    }
}
