/*
 * Checks start-up behaviour under Robolectric. It covers the application kept by U8SDK, the debug
 * log switch and the proxy application. It also covers the init and notice messages sent to Unity,
 * the device and session events sent to the collector, a failed channel init, and HTTPS requests
 * sent to a mapped address. Event counts are taken before an action, so assertions look only at
 * what that action added.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.okhttp.internal.tls.OkHostnameVerifier;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.talnerix.app.collector.util.HttpUtils;
import com.u8.sdk.QianYouUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ext.X8Utils;
import com.u8.sdk.utils.LogUtils;
import com.u8.sdk.utils.U8HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartKeepsTheApplicationAndStartsTheProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, U8SDK.getInstance().getApplication());
        assertTrue(LogUtils.allowLog);
        try {
            // Setting the x8_debug.enable meta-data to false and running init again must turn
            // logging off.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putBoolean("x8_debug.enable", false);
            LogUtils.init(app);
            assertFalse(LogUtils.allowLog);
        } finally {
            // allowLog is static, so it is restored; other tests read log lines that need it.
            LogUtils.allowLog = true;
        }
        boolean proxyCreated = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IwCollectProxyApplication")) {
            proxyCreated |= item.msg.equals("onProxyCreate");
        }
        assertTrue(proxyCreated);
        // The default test device yields an empty advertising id.
        assertEquals("", U8SDK.getInstance().getGaid());
    }

    @Test
    public void initSendsTheConfigAndDeviceToUnityThenTheNotices() throws Exception {
        int initEvents = events("init").size();
        startGame();
        // The init message is the first Unity callback after start.
        String init = unityCallbacks().get(0);
        assertTrue(init, init.startsWith("InitCallback_Success_"));
        JSONObject json = new JSONObject(init.substring("InitCallback_Success_".length()));
        assertEquals("http://127.0.0.1:18081/game", json.getString("url"));
        assertEquals("1001", json.getString("secId"));
        assertEquals("qy", json.getString("sourceId"));
        assertEquals(ANDROID_ID, json.getString("deviceId"));
        // cpExtJson is a JSON string inside the JSON, so it is parsed a second time.
        assertEquals("元宝", new JSONObject(json.getString("cpExtJson")).getString("gameGold"));

        // The notice comes after init, so it is awaited rather than read at once.
        String notice = awaitMessage("NoticeCallback_Success_", 0);
        assertTrue(notice, notice.contains("星落之海"));

        // Lets pending work finish so the device event is recorded before it is read.
        settle();
        Map<String, String> device = events("init").get(initEvents);
        assertEquals(ANDROID_ID, device.get("device_id"));
        assertTrue(device.get("app_list").contains("com.belnetec.sdk"));
    }

    @Test
    public void aFailedChannelInitIsReportedAsInitFail() throws Exception {
        startGame();
        // Building the channel user with a null argument fails its init. That shows up as a second
        // InitCallback, at index 1, with the Fail prefix.
        new QianYouUser(null);
        assertTrue(awaitMessage("InitCallback_", 1).startsWith("InitCallback_Fail_"));
    }

    @Test
    public void lifecycleReachesTheCollectorThroughTheChannelsCallback() throws Exception {
        ActivityController<GameActivity> game = startGame();
        game.pause().stop().restart().start().resume();
        settle();
        int sessions = events("session").size();
        // Advances the main looper clock by 30 s while the game is in front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        game.pause().stop().destroy();
        settle();
        // Destroying ends the session and adds one event whose duration is 30000, the 30 s in
        // milliseconds.
        assertEquals(sessions + 1, events("session").size());
        assertEquals("30000", events("session").get(sessions).get("duration"));
    }

    @Test
    public void anHttpsHostSentToItsMappedAddressIsCheckedUnderItsName() throws Exception {
        File store = new File(System.getProperty("java.io.tmpdir"), "localhost-" + System.nanoTime() + ".p12");
        // keytool makes a self-signed RSA key whose name and SAN are localhost, so the certificate
        // matches the host name the requests use.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        // The key store is now held in memory, so the file can be removed.
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The store trusts its own certificate, which lets the client accept the self-signed
        // server.
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // Port 0 lets the system choose a free port, which is read back below from getAddress.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The length 2 matches the two bytes of ok.
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("ok".getBytes());
                exchange.close();
            }
        });
        https.start();
        // The JVM defaults are kept so the finally block can put them back.
        SSLSocketFactory jvmFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HostnameVerifier jvmVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // The JVM's default verifier refuses every name; a device's checks the certificate.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        X8Utils.setHostIpMap(Collections.singletonMap("localhost", "127.0.0.1"));
        try {
            String url = "https://localhost:" + https.getAddress().getPort() + "/collect";
            // Each of the three HTTP helpers must follow the mapping and get the body back.
            assertEquals("ok", HttpUtils.urlReq(true, url, "event=test"));
            assertEquals("ok", U8HttpUtils.httpGet(url, Collections.singletonMap("a", "1")));
            assertEquals("ok", U8HttpUtils.httpPost(url, Collections.singletonMap("a", "1")));
        } finally {
            // Clears the mapping and restores the defaults, even on failure, so later tests see
            // the usual setup.
            X8Utils.setHostIpMap(null);
            HttpsURLConnection.setDefaultSSLSocketFactory(jvmFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(jvmVerifier);
            https.stop(0);
        }
    }
}
