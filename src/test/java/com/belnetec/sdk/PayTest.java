/*
 * Exercises the pay path from Unity's JSON through the server's order to the channel's pay call.
 * Each test logs in first. The channel answers every pay as unpaid, so a Fail callback marks a pay
 * that reached it. QYManager's last pay request and the server's order map show what was sent.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.QYPayInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** What Unity hands to doPay. */
    static String payJson(String productId, int price, String orderNo) throws Exception {
        return new JSONObject().put("vip", "1").put("roleId", "r1").put("roleName", "Knight").put("roleLevel", 12)
                .put("coinNum", price / 10).put("serverId", "1").put("serverName", "晨曦之城").put("price", price)
                .put("buyNum", 1).put("productId", productId).put("productName", "元宝" + price).put("productDesc", "desc")
                .put("extension", "ext-" + productId).put("payNotifyUrl", "").put("orderno", orderNo)
                .put("productCode", "").put("goodsDealType", "1").toString();
    }

    @Test
    public void eachPayGetsItsOwnServerOrderAndTheUnpaidAnswer() throws Exception {
        startGame();
        // Makes sure anti-addiction is off, so the pay goes straight to the channel.
        server().setAntiAddiction(false);
        login("payer");
        String[] orderNos = new String[2];
        for (int i = 0; i < 2; i++) {
            int seen = count("PayCallback_");
            // The two pays are gem0 at 600 and gem1 at 1200.
            SDKBridge.getInstance().doPay(payJson("gem" + i, 600 * (i + 1), ""));
            assertEquals("PayCallback_Fail_{\"pay\":\"onFail\"}", awaitMessage("PayCallback_", seen));
            QYPayInfo sent = QYManager.getInstace().getLastPayInfo();
            orderNos[i] = sent.getCpOrderId();
            // The server's order id serves both as the channel order id and as its callback
            // string.
            assertEquals(orderNos[i], sent.getCallBackStr());
            // Channel money is the price divided by 100: 600 gives 6, and 1200 gives 12.
            assertEquals(6 * (i + 1), sent.getMoney());
            // The server kept the product id as goods_id and kept the extension unchanged, both
            // under the order id.
            assertEquals("gem" + i, server().orders().get(orderNos[i]).get("goods_id"));
            assertEquals("ext-gem" + i, server().orders().get(orderNos[i]).get("extension"));
        }
        assertNotEquals(orderNos[0], orderNos[1]);
        settle();
        // settle lets the worker send its reports; the newest order event carries the second pay's
        // order id.
        assertEquals(orderNos[1], events("order").get(events("order").size() - 1).get("order_id"));
    }

    @Test
    public void aPayWithAnOrderNumberSkipsTheServer() throws Exception {
        startGame();
        login("payer");
        int orders = server().orders().size();
        // An orderno given by the game is used as the channel order id as it stands.
        SDKBridge.getInstance().doPay(payJson("gem", 600, "cp-0001"));
        assertTrue(awaitMessage("PayCallback_", 0).startsWith("PayCallback_Fail_"));
        assertEquals("cp-0001", QYManager.getInstace().getLastPayInfo().getCpOrderId());
        // No new order was created on the server.
        assertEquals(orders, server().orders().size());
    }

    @Test
    public void aRefusedOrderShowsTheOrderToast() throws Exception {
        startGame();
        login("payer");
        QYPayInfo before = QYManager.getInstace().getLastPayInfo();
        // A price of 0 leads to the order-failure toast instead of a pay.
        SDKBridge.getInstance().doPay(payJson("gem", 0, ""));
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "下单失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The channel was never called: its last pay request is unchanged, and no pay callback
        // came.
        assertSame(before, QYManager.getInstace().getLastPayInfo());
        assertEquals(0, count("PayCallback_"));
    }

    @Test
    public void underAntiAddictionAnUnverifiedUserIsOfferedTheAccountSwitch() throws Exception {
        startGame();
        // The guest logs in with anti-addiction on and no real-name check.
        loginUnderAntiAddiction("guest");
        SDKBridge.getInstance().doPay(payJson("gem", 600, ""));
        // settle lets the check finish and its dialog show.
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("切换账号", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button switches account instead of paying.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("SwitchAccountCallback_Success_{\"SwitchAccount\":\"onSwitchAccount\"}", awaitMessage("SwitchAccountCallback_", 0));
        assertEquals(0, count("PayCallback_"));
    }
}
