package com.pgame.sdkall.entity;

import android.app.Activity;

/**
 * Stand-in for the channel SDK's init settings.
 */
public class SdkInitInfo {
    private Activity mCtx;
    private boolean debugModle;

    public Activity getmCtx() {
        return mCtx;
    }

    public void setmCtx(Activity mCtx) {
        this.mCtx = mCtx;
    }

    public void setDebugModle(boolean debugModle) {
        this.debugModle = debugModle;
    }
}
