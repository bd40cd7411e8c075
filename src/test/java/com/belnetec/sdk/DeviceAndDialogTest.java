/*
 * Checks device checks and dialogs under Robolectric. It covers the rate dialog opening the store
 * page and a share dropped without a share plugin. It also covers the emulator, notch and
 * permission checks, DialogSingle keeping one dialog with a countdown that presses its positive
 * button, and UIUtil dialog labels and toasts.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.belnetec.plugins.Emulator;
import com.belnetec.plugins.NotchInScreen;
import com.u8.sdk.permission.GetAndRequestPermission;
import com.u8.sdk.utils.DialogSingle;
import com.u8.sdk.utils.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndDialogTest {

    @Test
    public void rateConfirmOpensThisPackagesStorePage() throws Exception {
        Activity game = startGame().get();
        SDKExpand.DoRate();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, including starting the store
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The market link carries this test package's id.
        assertEquals("market://details?id=com.belnetec.sdk", shadowOf(game).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aShareIsDroppedWithoutASharePlugin() throws Exception {
        startGame();
        // With an empty argument, the logged share URL is the one the expected message names.
        SDKExpand.DoFaceBookShare("");
        boolean dropped = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U8SDK")) {
            // The whole log line must match, URL included.
            dropped |= item.msg.equals("no share plugin: share of http://www.studio.example dropped");
        }
        assertTrue(dropped);
    }

    @Test
    public void deviceChecksAnswerFromTheDevice() throws Exception {
        Activity game = startGame().get();
        // Robolectric's device has no dialer, which the check counts as an emulator's sign.
        assertTrue(Emulator.getInstance().isEmulator(game));
        // The test device reports no notch.
        assertFalse(NotchInScreen.HasNotchInScreen());
        GetAndRequestPermission.requestPermission(game);
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(GetAndRequestPermission.REQUEST_CRITICAL_PERMISSIONS, request.requestCode);
        // Only the phone-state permission is asked for, under the critical-permissions request
        // code.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void dialogSingleKeepsOneDialogAndItsCountdownPressesThePositiveButton() throws Exception {
        Activity game = startGame().get();
        // One counter per callback: index 0 for the first dialog, 1 for the second.
        final int[] pressed = new int[2];
        DialogSingle.getInstance().showDialog(game, "t", "first", null, new DialogSingle.CallBack() {
            @Override
            public void onClick() {
                pressed[0]++;
            }
        }, null, null, true);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Three seconds pass while the first dialog counts down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Showing a second dialog closes the first, so only one stays open.
        DialogSingle.getInstance().showDialog(game, "t", "second", "好", new DialogSingle.CallBack() {
            @Override
            public void onClick() {
                pressed[1]++;
            }
        }, null, null, true);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(first.isShowing());

        // The first dialog's countdown ended with it: it neither presses nor closes the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
        assertArrayEquals(new int[] {0, 0}, pressed);
        assertTrue(second.isShowing());
        // After 7.5 s the label counts 2.
        assertEquals("好(2)", second.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Three more seconds end the countdown: the second callback runs once and its dialog
        // closes, while the first callback stays at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertArrayEquals(new int[] {0, 1}, pressed);
        assertFalse(second.isShowing());
    }

    @Test
    public void uiUtilDialogsFallBackToTheStringResourcesAndToastsShow() throws Exception {
        Activity game = startGame().get();
        DialogInterface.OnClickListener none = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        // Null button texts make the dialog use its default labels.
        UIUtil.showDialog(game, "title", "content", null, none, null, none);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected labels come from the string resources.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        UIUtil.toastShortCenter(game, "hello");
        // The toast text is shown unchanged.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
