/*
 * Checks the plugin that the platform loads by class name. When the game role is set, the plugin
 * shows a blocking dialog, and its close button reports an exit without finishing the activity.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import com.qk.plugin.qkfx.AlertDialog;
import com.shanzhuhyuc.Platform;
import com.shanzhuhyuc.plugin.PluginManager;
import com.shanzhuhyuc.plugin.PluginNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QkfxPluginTest {

    @Test
    public void setGameRoleShowsTheBlockingDialogWhoseCloseButtonNotifiesTheExit() throws Exception {
        Activity game = startGame().get();
        // A one-element array lets the anonymous notifier record that it was called.
        final boolean[] exited = new boolean[1];
        Platform.getInstance().setExitNotifier(new Platform.ExitNotifier() {
            @Override
            public void onSuccess() {
                exited[0] = true;
            }
        });
        Platform.getInstance().loadPlugin("com.qk.plugin.qkfx.Manager");
        PluginManager.getInstance().callPlugins(PluginNode.SET_GAME_ROLE, game);
        // Idling the main looper runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        // The close button is found by the view id the plugin gives it.
        Button close = dialog.findViewById(10004);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(exited[0]);
        // Closing the dialog notifies the exit but leaves the activity running.
        assertFalse(game.isFinishing());
    }
}
