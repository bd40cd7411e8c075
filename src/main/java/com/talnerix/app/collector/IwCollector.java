package com.talnerix.app.collector;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.talnerix.app.collector.model.DeviceInfoBean;
import com.talnerix.app.collector.util.HttpUtils;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.ext.X8Utils;
import com.u8.sdk.utils.DevelopConfigUtils;
import com.u8.sdk.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the game's events to the collect address of the config (iw_data_collection): the device
 * at init, orders, role data and the time spent in the foreground. Each event is one form post,
 * sent off the main thread.
 */
public class IwCollector {

    private static final String TAG = "IwCollector";

    private static IwCollector instance;

    private Activity activity;
    private long resumeTime;

    public static IwCollector getInstance() {
        if (instance == null) {
            instance = new IwCollector();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        this.resumeTime = SystemClock.elapsedRealtime();
        DeviceInfoBean device = activity == null ? new DeviceInfoBean() : collectDevice(activity);
        Map<String, String> params = event("init");
        params.put("mac", device.macAddr);
        params.put("brightness", String.valueOf(device.brightness));
        params.put("mock_gps", String.valueOf(device.mockGps));
        params.put("boot_time", device.bootTime);
        StringBuilder inputMethods = new StringBuilder();
        if (device.inputMethodInfos != null) {
            for (InputMethodInfo info : device.inputMethodInfos) {
                inputMethods.append(inputMethods.length() > 0 ? "," : "").append(info.getPackageName());
            }
        }
        params.put("input_methods", inputMethods.toString());
        params.put("sim_serial", device.SimSerialNumber);
        params.put("app_list", device.appList);
        send(params);
    }

    public void onOrder(PayParams data) {
        Map<String, String> params = event("order");
        params.put("order_id", data.getOrderID());
        params.put("product_id", data.getProductId());
        params.put("product_name", data.getProductName());
        params.put("price", String.valueOf(data.getPrice()));
        params.put("role_id", data.getRoleId());
        params.put("server_id", data.getServerId());
        send(params);
    }

    /**
     * One role event a report, with the logged-in user's id.
     */
    public void submitExtendData(UserExtraData data) {
        String userId = U8SDK.getInstance().getUToken() == null ? "" : String.valueOf(U8SDK.getInstance().getUToken().getUserID());
        RoleInfo role = new RoleInfo(userId, data.getRoleID(), data.getRoleName(), String.valueOf(data.getServerID()),
                data.getRoleLevel(), String.valueOf(data.getRoleCreateTime()), String.valueOf(data.getServerID()),
                (int) (data.getDataModifyTime() / 1000));
        role.setServerName(data.getServerName());

        Map<String, String> params = event("role");
        params.put("data_type", String.valueOf(data.getDataType()));
        params.put("user_id", role.getUserId());
        params.put("role_id", role.getRoleId());
        params.put("role_name", role.getRoleName());
        params.put("role_level", role.getRoleLevel());
        params.put("server_id", role.getServerId());
        params.put("server_name", role.getServerName());
        params.put("zone_id", role.getZoneId());
        params.put("first", role.getFirst());
        params.put("last", String.valueOf(role.getLast()));
        params.put("event_name", data.getEventName());
        params.put("custom_data", data.getCustomData());
        send(params);
    }

    public void resume() {
        resumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Reports the time since the last resume, in milliseconds.
     */
    public void pause() {
        Map<String, String> params = event("session");
        params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - resumeTime));
        send(params);
    }

    private Map<String, String> event(String name) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("event", name);
        params.put("app_id", String.valueOf(U8SDK.getInstance().getAppID()));
        params.put("chn_id", String.valueOf(U8SDK.getInstance().getCurrChannel()));
        params.put("device_id", activity == null ? "" : U8SDK.getInstance().getDeviceId(activity));
        params.put("oaid", U8SDK.getInstance().getGaid());
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    private void send(final Map<String, String> params) {
        final String url = DevelopConfigUtils.getInstance().getIwDataCollection();
        if (url.isEmpty()) {
            LogUtils.d(TAG, "no collect address: " + params.get("event") + " dropped");
            return;
        }
        X8Utils.X8_CORE_WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                HttpUtils.urlReq(true, url, params);
            }
        });
    }

    /**
     * What Android tells of the device; a value that it refuses stays empty.
     */
    private DeviceInfoBean collectDevice(Context context) {
        DeviceInfoBean device = new DeviceInfoBean();
        try {
            WifiInfo wifi = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            device.macAddr = wifi == null ? null : wifi.getMacAddress();
        } catch (Exception e) {
            LogUtils.d(TAG, "mac: " + e.getMessage());
        }
        device.brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        device.mockGps = "1".equals(Settings.Secure.getString(context.getContentResolver(), "mock_location"));
        device.bootTime = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        device.inputMethodInfos = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getInputMethodList();
        try {
            device.SimSerialNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        } catch (Exception e) {
            LogUtils.d(TAG, "sim serial: " + e.getMessage());
        }
        StringBuilder apps = new StringBuilder();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            apps.append(apps.length() > 0 ? "," : "").append(info.packageName);
        }
        device.appList = apps.toString();
        return device;
    }
}
