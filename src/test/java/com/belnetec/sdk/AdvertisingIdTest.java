/*
 * Checks which source fills SDKExpand.GetGAID when the application starts. At level 29 the device
 * maker picks between the vendor advertising-id client and the MSA id SDK. At other levels, or
 * when the lookup fails, the id stays empty.
 */
package com.belnetec.sdk;

import static com.belnetec.sdk.GameTestSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Android creates the application again on a device of this maker and SDK level. */
    private void createAppOn(String maker, int sdk, String androidId) {
        ShadowBuild.setManufacturer(maker);
        // SDK_INT is a static final field, so it is set by reflection rather than through a
        // shadow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Running onCreate again repeats the start-up id lookup with the new maker, level and
        // ANDROID_ID.
        app.onCreate();
    }

    @After
    public void restoreSdkLevel() {
        // Without this reset, the level set by reflection would carry into the next test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    @Test
    public void onAndroid10AHuaweiDeviceGetsTheVendorsId() throws Exception {
        createAppOn("HUAWEI", 29, ANDROID_ID);
        // The expected id comes from the same client, so the test checks that the value is handed
        // through, not that it is a fixed id.
        final String expected = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        // The id arrives after onCreate returns, so the check polls until it matches.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return expected.equals(SDKExpand.GetGAID());
            }
        });
    }

    @Test
    public void onAndroid10AnotherMakersDeviceGetsTheMsaId() {
        createAppOn("Xiaomi", 29, ANDROID_ID);
        final String[] expected = new String[1];
        JLibrary.InitEntry(app);
        MdidSdkHelper.InitSdk(app, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                expected[0] = supplier.getOAID();
            }
        });
        // The listener must already have run here, because the comparison follows at once.
        assertEquals(expected[0], SDKExpand.GetGAID());
    }

    @Test
    public void otherSdkLevelsAndAFailingIdSdkLeaveTheIdAsItWas() {
        createAppOn("Xiaomi", 30, ANDROID_ID);
        assertEquals("", SDKExpand.GetGAID());
        // A null ANDROID_ID at level 29 makes the lookup fail, and the id is still empty.
        createAppOn("Xiaomi", 29, null);
        assertEquals("", SDKExpand.GetGAID());
    }
}
