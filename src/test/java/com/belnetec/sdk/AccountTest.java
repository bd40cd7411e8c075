/*
 * Checks account flows through SDKBridge under Robolectric. Logout and account switch each report
 * a logout message to Unity. Exit sends the cached role data and waits on a confirm dialog, and
 * the account center call yields no Unity message.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.u8.sdk.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logoutIsReportedToUnity() throws Exception {
        startGame();
        login("leaver");
        SDKBridge.getInstance().doLogout();
        // The whole message is compared, so both the success prefix and its JSON body must match.
        assertEquals("LogoutCallback_Success_{\"Logout\":\"onLogout\"}", awaitMessage("LogoutCallback_", 0));
    }

    @Test
    public void switchingAccountLogsOut() throws Exception {
        startGame();
        login("switcher");
        SDKBridge.getInstance().doSwitchLogin();
        assertTrue(awaitMessage("LogoutCallback_", 0).startsWith("LogoutCallback_Success_"));
    }

    @Test
    public void exitAsksFirstAndSendsTheCachedRoleData() throws Exception {
        ActivityController<GameActivity> game = startGame();
        UserExtraData cached = new UserExtraData();
        cached.setRoleID("r900");
        cached.setServerID(4);
        SDKBridge.getInstance().setExtraData(cached);
        // Counts are taken before exit so later checks use differences and ignore events sent
        // while the game started.
        int sent = events("role").size();
        int messages = unityCallbacks().size();

        SDKBridge.getInstance().doExit();
        settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        List<Map<String, String>> roles = events("role");
        assertEquals(sent + 1, roles.size());
        // The role report goes out when the dialog opens, before any answer, carrying type 5 and
        // the cached role id.
        assertEquals("5", roles.get(sent).get("data_type"));
        assertEquals("r900", roles.get(sent).get("role_id"));

        // Cancelling closes the dialog but leaves the activity running and sends no further Unity
        // message.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(confirm.isShowing());
        assertFalse(game.get().isFinishing());
        assertEquals(messages, unityCallbacks().size());
    }

    @Test
    public void theAccountCenterIsIgnoredOnThisChannel() throws Exception {
        startGame();
        int messages = unityCallbacks().size();
        SDKBridge.getInstance().showAccountCenter();
        settle();
        assertEquals(messages, unityCallbacks().size());
    }
}
