/*
 * Shows at most one modal AlertDialog at a time through one shared instance, optionally confirming
 * it automatically after a ten-second countdown shown on the positive button. showDialog first
 * tears down any dialog and timer still held, then builds and shows the new dialog. It keeps a
 * weak reference to that dialog, its positive button and the running timer. hideDialog is the
 * shared teardown path, called by both buttons, by the timer's finish and by the next showDialog.
 */
package com.u8.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Button;

import java.lang.ref.WeakReference;

public class DialogSingle {
    private final static DialogSingle ourInstance = new DialogSingle();

    public static DialogSingle getInstance() {
        return ourInstance;
    }

    private DialogSingle() {}


    private WeakReference<AlertDialog> dialogRef;
    private Button buttonTemp;
    private CountDownTimer timeCountTemp;

    public interface CallBack {
        public void onClick();
    }

    /**
     * Returns false for a null activity. It uses isDestroyed on API 17 and later and isFinishing
     * before that, since isDestroyed exists only from API 17.
     */
    private boolean isDestroyed(Activity context){
        if (context == null) return false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.isDestroyed();
        }
        return context.isFinishing();
    }


    public void showDialog(Activity activity, String title, String content, String positiveButton, CallBack onClickPositive, String negativeButton, CallBack onClickNegative, final boolean isTimeCount) {
        if (isDestroyed(activity))
            return;

        // Dismisses the previous dialog and cancels its timer, so their callbacks cannot touch the
        // shared fields now set for the new one.
        hideDialog();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(content);
        // Ten seconds in total, ticking each second. For example, 9400 ms left shows as "(9)"
        // because of integer division.
        final CountDownTimer timeCount = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {//倒计时
                if (buttonTemp != null) {
                    buttonTemp.setText((positiveButton == null ? "确定" : positiveButton) + "(" + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {//倒计时结束回调,点击按钮
                if (onClickPositive != null) onClickPositive.onClick();
                hideDialog();
            }
        };
        // The positive callback runs before the timer is cancelled; cancelling stops onFinish from
        // firing the callback a second time.
        builder.setPositiveButton(positiveButton == null ? "确定" : positiveButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (onClickPositive != null) onClickPositive.onClick();
                if (isTimeCount) {
                    timeCount.cancel();
                }
                hideDialog();
            }
        });
        // The negative button appears only when a negative callback is given; a label on its own
        // is ignored.
        if (onClickNegative != null) {
            builder.setNegativeButton(negativeButton == null ? "取消" : negativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (isTimeCount) {
                        timeCount.cancel();
                    }
                    onClickNegative.onClick();
                    hideDialog();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes the dialog, so only a button or the end
        // of the countdown does.
        dialog.setCancelable(false);

        dialogRef = new WeakReference<>(dialog);
        // get() cannot be null here, because the local dialog variable still holds a strong
        // reference.
        dialogRef.get().show();

        // Read after show(), since AlertDialog creates its buttons only then; onTick writes the
        // countdown into this button.
        buttonTemp = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (isTimeCount) {
            timeCountTemp = timeCount;
            timeCount.start();
        }
    }

    /**
     * With no dialog held, this only cancels a leftover timer. The button field is cleared only if
     * dismiss() does not throw.
     */
    public void hideDialog() {
        if (timeCountTemp != null) {
            timeCountTemp.cancel();
            timeCountTemp = null;
        }
        if (dialogRef != null && dialogRef.get() != null) {
            try {
                dialogRef.get().dismiss();
                buttonTemp = null;
            } catch (Exception e){
                // dismiss failures are ignored; the reference is cleared below
            }finally {
                dialogRef.clear();
                dialogRef = null;
            }
        }
    }
}
