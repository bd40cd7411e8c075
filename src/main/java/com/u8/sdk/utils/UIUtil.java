/*
 * Shows toasts and one modal alert dialog on Android, and skips the call when the context or
 * activity is already going away. Toast calls reuse the last Toast through a weak reference and
 * build a new one only when that reference is empty. showDialog dismisses any tracked dialog
 * before showing a new one, so at most one is tracked; hideDialog dismisses it and forgets it.
 */
package com.u8.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class UIUtil {
	private static WeakReference<Toast> sToastRef = null;
	
	private static WeakReference<AlertDialog> dialogRef;
	
	/**
	 * A null activity counts as not destroyed; isDestroyed exists only from API 17, so isFinishing
	 * is used below that.
	 */
	private static boolean isDestroyed(Activity context) {
		if(context==null){
			return false;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return context.isDestroyed();
		} else {
			return context.isFinishing();
		}
	}
	
	public static void toastShortCenter(Context context, String msg) {
		toastCenter(context, msg, Toast.LENGTH_SHORT);
	}

    private static void toastCenter(Context context, String msg, int duration) {
        toast(context, msg, duration, Gravity.CENTER);
    }

    public static void toastShort(Context context, String msg) {
		toast(context, msg, Toast.LENGTH_SHORT);
	}

    public static void toastLong(Context context, String msg) {
		toast(context, msg, Toast.LENGTH_LONG);
	}

	private static void toast(Context context, String msg, int duration) {
        toast(context, msg, duration, Gravity.TOP);
	}

    /**
     * Any failure while creating or showing the toast is swallowed, so callers get no signal.
     */
    private static void toast(Context context, String msg, int duration, int gravity){
        // 参数有效性判断
        if (TextUtils.isEmpty(msg) || context == null) {
            return;
        }

        // Activity状态判断
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                LogUtils.i("UIUtil", "makeText: activity is alreay finish");
                return;
            }
        }

        try {
            Toast toast = createToast(context, msg, duration, gravity);
            toast.show();
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    @SuppressLint("ShowToast")
    private static Toast createToast(Context context, String msg, int duration, int gravity) {
        Toast t;

		// A reused Toast keeps the context it was first made with; the context argument matters
		// only when a new Toast is built.
		if(sToastRef!=null && sToastRef.get()!=null){
			t = sToastRef.get();
			t.setText(msg);
			t.setDuration(duration);
		}else{
			t = Toast.makeText(context,msg, duration);
            sToastRef = new WeakReference<>(t);
		}
		// Callers here always pass CENTER or TOP, so the gravity of a reused Toast is always
		// reset.
		if(gravity != 0){
            t.setGravity(gravity,0,0);
        }
        return t;
    }

	public static void showDialog(Activity activity, String title, String content, String positiveText,
								  OnClickListener onClickListener) {
		showDialog(activity, title, content, positiveText, onClickListener, null, null);
	}
	
	public static void showDialog(final Activity activity,
			String title, String content, String positiveText) {
		showDialog(activity, title, content, positiveText, null, null, null);
	}
	
	public static void showDialog(final Activity activity,
			String title, String content,
			String positiveText, final OnClickListener positiveClick,
			String negativeText, final OnClickListener negativeClick) {
		if (isDestroyed(activity)) {// Activity状态判断
			return;  
		}
		// Dismisses the previous dialog first, so only the newest one stays tracked in dialogRef.
		hideDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(title);
		builder.setMessage(content);

		// The positive button is always present and dismisses after the optional listener,
		// labelled "iw_btn_ok" text when positiveText is null.
		String okText = ResUtils.getResString(activity,"iw_btn_ok");
		builder.setPositiveButton(positiveText == null ? okText : positiveText,
				new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (positiveClick != null) {
							positiveClick.onClick(dialog, which);
						}
						dialog.dismiss();
					}
				});
		// negativeText without a listener adds no button.
		if (negativeClick != null) {
			String cancelText = ResUtils.getResString(activity,"iw_btn_cancel");
			builder.setNegativeButton(negativeText == null ? cancelText : negativeText, new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					negativeClick.onClick(dialog, which);
					dialog.dismiss();
				}
			});
		}
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// Back and outside touches are ignored, so only a button or hideDialog closes it.
		dialog.setCancelable(false);
		dialogRef = new WeakReference<>(dialog);
		dialogRef.get().show();
	}

	public static void hideDialog() {
		if (dialogRef != null && dialogRef.get() != null) {
			try {
				dialogRef.get().dismiss();
			} catch (Exception e) {
				// dismiss failures are ignored
			} finally {
				// Cleared even when dismiss throws, so a stale dialog is not retried.
				dialogRef.clear();
				dialogRef = null;
			}
		}
	}
	
	
}
