/*
 * Static helpers that pass rating, link sharing and advertising-ID lookup to the U8 SDK. Rating
 * uses Unity's current activity.
 */
package com.belnetec.sdk;

import android.util.Log;

import com.u8.sdk.ShareCallBack;
import com.u8.sdk.ShareParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Share;
import com.unity3d.player.UnityPlayer;

public class SDKExpand {
	private String LOG_TAG = "SDKExpand";
	
	public static void DoRate() {
		U8SDK.getInstance().rateNowWithDialog(UnityPlayer.currentActivity);
	}

	public static void DoFaceBookShare(String url) {
		ShareParams params = new ShareParams();
		// A null or empty URL is replaced with a fixed default before sharing.
		if (url == null || url.equals("")) {
			url = "http://www.studio.example";
		}
		params.setUrl(url);
		Log.d("LOG_TAG", "DoFaceBookShare set url : " + url);

		// All three callbacks only log, so Unity gets no result from sharing.
		U8Share.getInstance().share(params, new ShareCallBack() {

			@Override
			public void onCancel(String platForm) {
				Log.d("LOG_TAG", "DoFaceBookShare onCancel!");
			}

			@Override
			public void onComplete(String platForm) {
				Log.d("LOG_TAG", "DoFaceBookShare onComplete!");
			}

			@Override
			public void onError(String platForm) {
				Log.d("LOG_TAG", "DoFaceBookShare onError!");
			}

		});
	}

	public static String GetGAID() {
		// Returns whatever value the SDK reports, with no caching here.
		return U8SDK.getInstance().getGaid();
	}




}
