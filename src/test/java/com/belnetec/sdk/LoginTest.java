/*
 * Drives login and request signing through the SDK bridge and checks what reaches Unity. Each test
 * starts the game, then picks the channel's answer with QYManager's account and the server's
 * answer with its settings. Callback counts taken before each call pick out the new message.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import com.pgame.sdkall.QYManager;
import com.u8.sdk.ext.X8Utils;
import com.u8.sdk.utils.EncryptUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void eachChannelAccountKeepsItsOwnUserAndGetsTheServerList() throws Exception {
        startGame();
        JSONObject alice = login("alice");
        JSONObject bob = login("bob");
        // Logging alice in twice shows that the user id follows the channel account while each
        // login gets a new token.
        JSONObject aliceAgain = login("alice");

        assertNotEquals(alice.getInt("userID"), bob.getInt("userID"));
        assertEquals(alice.getInt("userID"), aliceAgain.getInt("userID"));
        assertNotEquals(alice.getString("token"), aliceAgain.getString("token"));
        assertEquals("alice", alice.getString("cpUserID"));
        assertEquals(1, alice.getInt("appID"));
        assertEquals(10, alice.getInt("channelID"));
        // Each login gets one server-list answer, so three in all.
        assertEquals(3, count("ServersUrlCallback_Success_"));
        assertTrue(awaitMessage("ServersUrlCallback_", 0).contains("晨曦之城"));
        // The bridge's session holds the token from the most recent login.
        assertEquals(aliceAgain.getString("token"), SDKBridge.getInstance().getSession().getToken());
    }

    @Test
    public void aFailedChannelLoginOrARefusedAuthGivesLoginFail() throws Exception {
        startGame();
        // An empty account makes the channel login fail before the server is asked.
        QYManager.getInstace().setAccount("");
        SDKBridge.getInstance().doLogin();
        assertEquals("LoginCallback_Fail_{\"Login\":\"onLoginFail\"}", awaitMessage("LoginCallback_", 0));

        QYManager.getInstace().setAccount("carol");
        // A wrong app key makes the server refuse the auth, which gives a different failure
        // message; the finally puts the key back so later tests can log in.
        server().setAppKey("not-the-app-key");
        try {
            SDKBridge.getInstance().doLogin();
            assertEquals("LoginCallback_Fail_{\"Login\":\"onLoginFailed\"}", awaitMessage("LoginCallback_", 1));
        } finally {
            server().setAppKey("3fc5ce13a935890132d0672518264b5b");
        }
        settle();
        // Neither failure went on to ask for the server list.
        assertEquals(0, count("ServersUrlCallback_"));
    }

    @Test
    public void theSignLeavesOutEmptyValuesWhereverTheirKeySorts() throws Exception {
        startGame();
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        // "ab" sorts between "a" and "b", and "c" sorts after both, so empty values are tried in
        // the middle and at the end. The sign is the lowercase MD5 of the sorted non-empty pairs
        // joined with &, followed by the key.
        params.put("ab", "");
        params.put("c", "");
        assertEquals(EncryptUtils.md5("a=1&b=2" + "3fc5ce13a935890132d0672518264b5b").toLowerCase(), X8Utils.generateSign(params));
    }
}
