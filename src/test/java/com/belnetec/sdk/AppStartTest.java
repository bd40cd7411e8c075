package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.u8.sdk.QianYouUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.LogUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartKeepsTheApplicationAndStartsTheProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, U8SDK.getInstance().getApplication());
        assertTrue(LogUtils.allowLog);
        try {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putBoolean("x8_debug.enable", false);
            LogUtils.init(app);
            assertFalse(LogUtils.allowLog);
        } finally {
            LogUtils.allowLog = true;
        }
        boolean proxyCreated = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IwCollectProxyApplication")) {
            proxyCreated |= item.msg.equals("onProxyCreate");
        }
        assertTrue(proxyCreated);
        assertEquals("", U8SDK.getInstance().getGaid());
    }

    @Test
    public void initSendsTheConfigAndDeviceToUnityThenTheNotices() throws Exception {
        int initEvents = events("init").size();
        startGame();
        String init = unityCallbacks().get(0);
        assertTrue(init, init.startsWith("InitCallback_Success_"));
        JSONObject json = new JSONObject(init.substring("InitCallback_Success_".length()));
        assertEquals("http://127.0.0.1:18081/game", json.getString("url"));
        assertEquals("1001", json.getString("secId"));
        assertEquals("qy", json.getString("sourceId"));
        assertEquals(ANDROID_ID, json.getString("deviceId"));
        assertEquals("元宝", new JSONObject(json.getString("cpExtJson")).getString("gameGold"));

        String notice = awaitMessage("NoticeCallback_Success_", 0);
        assertTrue(notice, notice.contains("星落之海"));

        settle();
        Map<String, String> device = events("init").get(initEvents);
        assertEquals(ANDROID_ID, device.get("device_id"));
        assertTrue(device.get("app_list").contains("com.belnetec.sdk"));
    }

    @Test
    public void aFailedChannelInitIsReportedAsInitFail() throws Exception {
        startGame();
        new QianYouUser(null);
        assertTrue(awaitMessage("InitCallback_", 1).startsWith("InitCallback_Fail_"));
    }

    @Test
    public void lifecycleReachesTheCollectorThroughTheChannelsCallback() throws Exception {
        ActivityController<GameActivity> game = startGame();
        game.pause().stop().restart().start().resume();
        settle();
        int sessions = events("session").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        game.pause().stop().destroy();
        settle();
        assertEquals(sessions + 1, events("session").size());
        assertEquals("30000", events("session").get(sessions).get("duration"));
    }
}
