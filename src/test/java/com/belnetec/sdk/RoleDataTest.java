/*
 * Checks that role reports from StatisticalEvent go to two places. They reach the channel SDK at
 * once, seen as QYManager's last role info, and reach the server's role events through the SDK
 * worker, seen after settle. Each test reads the event count first so it compares only its own
 * reports, and it checks the info type and data_type of each report kind.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import com.belnetec.Statistical.StatisticalEvent;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.RoleInfos;
import com.thousandto.plugin.utils.ParamsContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {

    /** What the game puts in a role report. */
    static ParamsContainer role(String id, String name, String level, String serverNo) {
        return new ParamsContainer().put("role_id", id).put("role_name", name).put("role_level", level)
                .put("role_creat_time", "1700000000").put("role_upgrade_time", "1700003600")
                .put("role_gamegold_balance", "250").put("serverno", serverNo).put("server_name", "晨曦之城")
                .put("role_vip_level", "3");
    }

    @Test
    public void createAndLevelUpReachTheCollectorAndTheChannel() throws Exception {
        startGame();
        JSONObject user = login("roleplayer");
        // Role events already on the server, from this login or from earlier tests, are skipped by
        // index.
        int sent = events("role").size();

        StatisticalEvent.createRoleDataSubmit(role("r100", "Knight", "1", "7"));
        RoleInfos created = QYManager.getInstace().getLastRoleInfo();
        // Create reaches the channel as info type 0, with serverno as the server id and a fixed
        // party name that the report does not carry.
        assertEquals(0, created.getInfoType());
        assertEquals("r100", created.getRoleId());
        assertEquals("7", created.getServerId());
        assertEquals("250", created.getBalance());
        assertEquals("无帮派", created.getPartyName());

        StatisticalEvent.levelUpDataSubmit(role("r200", "Mage", "30", "8"));
        RoleInfos levelled = QYManager.getInstace().getLastRoleInfo();
        // Level-up reaches the channel as info type 2.
        assertEquals(2, levelled.getInfoType());
        assertEquals("Mage", levelled.getRoleName());
        assertEquals("30", levelled.getRoleLevel());

        // The collector events are sent on the worker, so they are read only after settle.
        settle();
        List<Map<String, String>> roles = events("role");
        assertEquals(sent + 2, roles.size());
        Map<String, String> first = roles.get(sent);
        // For the collector, create is data_type 2 and level-up is 4, and the user id is the one
        // from login.
        assertEquals("2", first.get("data_type"));
        assertEquals(String.valueOf(user.getInt("userID")), first.get("user_id"));
        assertEquals("r100", first.get("role_id"));
        assertEquals("Knight", first.get("role_name"));
        assertEquals("7", first.get("server_id"));
        assertEquals("晨曦之城", first.get("server_name"));
        assertEquals("r200", roles.get(sent + 1).get("role_id"));
        assertEquals("4", roles.get(sent + 1).get("data_type"));
    }

    @Test
    public void onlyCreateEnterAndLevelUpReachTheChannel() throws Exception {
        startGame();
        // Without a login, enter game still reaches the channel, as info type 1.
        StatisticalEvent.enterGameDataSubmit(role("r300", "Archer", "5", "9"));
        assertEquals(1, QYManager.getInstace().getLastRoleInfo().getInfoType());
        RoleInfos entered = QYManager.getInstace().getLastRoleInfo();
        settle();
        // The count is taken after settle, so the enter report's event is not mistaken for the
        // custom one.
        int sent = events("role").size();

        StatisticalEvent.setCustomData("{\"stage\":3}", new ParamsContainer().put("custom_event", "tutorial_step"));
        StatisticalEvent.rechargeDataEvent(role("r300", "Archer", "5", "9"));
        // Custom data and recharge reports leave the channel's last role info untouched.
        assertSame(entered, QYManager.getInstace().getLastRoleInfo());

        settle();
        Map<String, String> custom = events("role").get(sent);
        // Custom data is data_type 0, with its event name and JSON as given; recharge is data_type
        // 11.
        assertEquals("0", custom.get("data_type"));
        assertEquals("tutorial_step", custom.get("event_name"));
        assertEquals("{\"stage\":3}", custom.get("custom_data"));
        assertEquals("11", events("role").get(sent + 1).get("data_type"));
    }

    @Test
    public void theReportParseRules() throws Exception {
        startGame();
        // An empty balance and upgrade time are sent to the channel as 0.
        ParamsContainer noBalance = role("r400", "Monk", "2", "9").put("role_gamegold_balance", "").put("role_upgrade_time", "");
        StatisticalEvent.createRoleDataSubmit(noBalance);
        assertEquals("0", QYManager.getInstace().getLastRoleInfo().getBalance());
        assertEquals("0", QYManager.getInstace().getLastRoleInfo().getRoleUpLevelTime());

        RoleInfos before = QYManager.getInstace().getLastRoleInfo();
        // Settling first makes the count include the create report's event.
        settle();
        int sent = events("role").size();
        try {
            // An empty serverno fails number parsing, and the exception reaches the caller.
            StatisticalEvent.levelUpDataSubmit(role("r400", "Monk", "3", ""));
            fail("an empty serverno must throw");
        } catch (NumberFormatException expected) {
        }
        settle();
        // Neither the channel nor the collector got the failed report.
        assertSame(before, QYManager.getInstace().getLastRoleInfo());
        assertEquals(sent, events("role").size());
    }
}
