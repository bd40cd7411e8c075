/*
 * Lazily created singleton with no synchronization. Its init takes an Activity and does nothing,
 * and the inner AsyncTask's background step returns null.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.AsyncTask;

public class MediaDataManager {

    private static MediaDataManager instance;

    public static MediaDataManager getInstance() {
        if (instance == null) {
            instance = new MediaDataManager();
        }
        return instance;
    }

    public void init(Activity context) {
    }

    class X8GGTTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            return null;
        }
    }
}
