package com.u8.sdk;

import android.content.Intent;
import android.os.Bundle;

/**
 * Activity lifecycle calls that U8SDK forwards to the channel. Each one is empty here, so a
 * subclass overrides only the calls it needs.
 */
public abstract class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
