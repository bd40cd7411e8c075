package com.u8.sdk;

/**
 * Each callback receives the platform string the share targeted.
 */
public interface ShareCallBack {
	void onComplete(String platForm);

	void onError(String platForm);

	void onCancel(String platForm);
}
