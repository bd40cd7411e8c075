package com.pgame.sdkall.sdk.activity;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application class; the real one sets the SDK up, this one adds
 * nothing to Application.
 */
public class QYApplication extends Application {
}
