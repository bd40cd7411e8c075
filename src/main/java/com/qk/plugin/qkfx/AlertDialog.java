/*
 * A modal dialog that ends the app: it uses the style named qk_game_style_loading, shows an
 * AlertDialogLayout, and cannot be cancelled. Its close button dismisses it, then either reports
 * success to Platform's exit notifier or, when none is set, finishes the activity and ends the
 * process.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.shanzhuhyuc.Platform;

/**
 * 处理自定义Dialog
 */
public class AlertDialog extends Dialog{
	
	private Activity mActivity;
	
	private Button closeButton;
	
    public AlertDialog(Activity activity) {
    	super(activity, activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));
    	
    	mActivity = activity;
    	
    	// 窗体创建完毕后, 回收之前需要用户操作, 所以设置为false
    	setCancelable(false);
        setOnCancelListener(new OnCancelListener() {
        	@Override
        	public void onCancel(DialogInterface dialog) {
        	}
        });

        setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});
        
        AlertDialogLayout layout = new AlertDialogLayout(activity);
        setContentView(layout, layout.getMyLayoutParams());
        
        // The id must match the one AlertDialogLayout gives its button; if it is absent, the
        // dialog has no close action.
        closeButton = findViewById(10004);
        if (closeButton != null) {
        	closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					
					if (Platform.getInstance().getExitNotifier() != null)
					{
						Platform.getInstance().getExitNotifier().onSuccess();
					}
					else
					{
						mActivity.finish();
						System.exit(0);
					}
				}
			});
		}
    }

    public void show() 
    {
        super.show();
    }
}
