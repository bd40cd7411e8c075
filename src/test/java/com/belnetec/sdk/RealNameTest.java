/*
 * Checks real-name verification, from the bridge's call through to Unity's RealNameCallback and
 * the age kept in the SDK's token. ID numbers are built from a birth date relative to today, so
 * the expected ages hold on any run date. Refusals still come back as Success callbacks, with
 * result false and a code.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /** A resident ID number of someone born on that day, with its check digit. */
    static String idCard(LocalDate birth) {
        // The six digits, the eight-digit birth date and three more digits make the 17-digit body;
        // 1990-01-01 gives 11010519900101123.
        return withCheckDigit("110105" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "123");
    }

    /**
     * Digit i is weighted by 2^(17-i) mod 11, which is 7 for the first digit and 2 for the last.
     * The sum mod 11 indexes the table, so a remainder of 0 gives 1 and a remainder of 2 gives X.
     */
    static String withCheckDigit(String body) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    static String realName(String name, String idCard) {
        int seen = count("RealNameCallback_");
        SDKBridge.getInstance().doRealNameAuthority(name, idCard);
        return awaitMessage("RealNameCallback_", seen);
    }

    @Test
    public void anAdultIsVerifiedAndTheTokenTakesTheAge() throws Exception {
        startGame();
        login("adult");
        // The extra day keeps the 30th birthday in the past, so the age is 30 however the birthday
        // itself is counted.
        String id = idCard(LocalDate.now().minusYears(30).minusDays(1));
        String answer;
        // Debug logs are off only for this call; the finally turns them back on for later tests.
        LogUtils.allowLog = false;
        try {
            answer = realName("张三", id);
        } finally {
            LogUtils.allowLog = true;
        }
        assertEquals("RealNameCallback_Success_{\"result\":\"true\",\"code\":\"0\"}", answer);
        assertEquals(30, U8SDK.getInstance().getUToken().getAge());
        // With the SDK's debug logs off, neither the name nor the number is written to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(id) || item.msg.contains("张三"));
        }
    }

    @Test
    public void aVerifiedChildCannotPayUnderAntiAddiction() throws Exception {
        startGame();
        loginUnderAntiAddiction("child");
        // A five-year-old passes verification, and the age is kept in the token.
        assertTrue(realName("李四", idCard(LocalDate.now().minusYears(5))).endsWith("\"code\":\"0\"}"));
        assertEquals(5, U8SDK.getInstance().getUToken().getAge());

        SDKBridge.getInstance().doPay(PayTest.payJson("gem", 600, ""));
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button closes the block, and Unity gets a cancelled pay.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("PayCallback_Cancel_{\"pay\":\"onCancel\"}", awaitMessage("PayCallback_", 0));
    }

    @Test
    public void invalidNumbersAndEmptyNamesAreRefused() throws Exception {
        startGame();
        login("someone");
        String valid = idCard(LocalDate.of(1990, 1, 1));
        // Changing the last character to 1 if it was 0, and to 0 otherwise, always gives a wrong
        // check digit, including when it was X.
        String wrongCheckDigit = valid.substring(0, 17) + (valid.charAt(17) == '0' ? '1' : '0');
        String refusedId = "RealNameCallback_Success_{\"result\":\"false\",\"code\":\"2014\"}";
        assertEquals(refusedId, realName("王五", wrongCheckDigit));
        // A future birth date, a number with no check digit and February 30 with a correct check
        // digit are all refused with the same code.
        assertEquals(refusedId, realName("王五", idCard(LocalDate.now().plusDays(1))));
        assertEquals(refusedId, realName("王五", valid.substring(0, 17)));
        assertEquals(refusedId, realName("王五", withCheckDigit("11010519900230123")));
        // An empty name with a valid number gets its own code.
        assertEquals("RealNameCallback_Success_{\"result\":\"false\",\"code\":\"2015\"}", realName("", valid));
        // No refused call set an age.
        assertEquals(0, U8SDK.getInstance().getUToken().getAge());
    }
}
