package com.belnetec.sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.pgame.sdkall.QYManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Starts the game as Android would (GameActivity) against the stand-in back end, and reads what
 * reached Unity.
 */
public class GameTestSupport {

    public static final String ANDROID_ID = "5a1c0ffee0d15ea5";

    private static BackendServer server;

    /** The stand-in back end on the config's port, started once for the JVM. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(BackendServer.DEFAULT_PORT, BackendServer.DEFAULT_CONFIG);
        }
        return server;
    }

    /** Launches the game's activity and waits for the SDK's init answer and the work it started. */
    public static ActivityController<GameActivity> startGame() throws Exception {
        server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        int seen = count("InitCallback_");
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        awaitMessage("InitCallback_", seen);
        settle();
        return game;
    }

    /** Logs in the channel account and gives the payload of Unity's successful login callback. */
    public static JSONObject login(String account) throws Exception {
        QYManager.getInstace().setAccount(account);
        int seen = count("LoginCallback_");
        int servers = count("ServersUrlCallback_");
        SDKBridge.getInstance().doLogin();
        String message = awaitMessage("LoginCallback_", seen);
        assertTrue(message, message.startsWith("LoginCallback_Success_"));
        awaitMessage("ServersUrlCallback_Success_", servers);
        return new JSONObject(message.substring("LoginCallback_Success_".length()));
    }

    /** Logs in with the server's anti-addiction rules on for that login's token. */
    public static JSONObject loginUnderAntiAddiction(String account) throws Exception {
        server().setAntiAddiction(true);
        try {
            return login(account);
        } finally {
            server().setAntiAddiction(false);
        }
    }

    /** The messages that reached Unity's Callback method, oldest first. */
    public static List<String> unityCallbacks() {
        List<String> messages = new ArrayList<String>();
        String prefix = "SDK_Object.Callback: ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.LOG_TAG)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /** Waits until more than seen Unity callbacks start with prefix, and gives the one after them. */
    public static String awaitMessage(final String prefix, final int seen) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return count(prefix) > seen;
            }
        });
        List<String> matching = new ArrayList<String>();
        for (String message : unityCallbacks()) {
            if (message.startsWith(prefix)) {
                matching.add(message);
            }
        }
        return matching.get(seen);
    }

    public static int count(String prefix) {
        int n = 0;
        for (String message : unityCallbacks()) {
            if (message.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /** Runs the main looper and waits, up to 10 s, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out; Unity got " + unityCallbacks());
    }

    /** Lets the SDK's worker finish what it was given and runs what it posted back. */
    public static void settle() throws Exception {
        com.u8.sdk.ext.X8Utils.X8_CORE_WORKERS.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The collected events of one kind that the server has kept so far. */
    public static List<Map<String, String>> events(String kind) throws Exception {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> event : server().events()) {
            if (kind.equals(event.get("event"))) {
                found.add(event);
            }
        }
        return found;
    }
}
