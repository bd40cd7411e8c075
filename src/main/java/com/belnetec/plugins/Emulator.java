/*
 * Decides whether the app is running on an emulator by checking build properties, the telephony
 * operator name, and whether any activity can handle a dial intent, after logging those raw
 * values. getInstance lazily creates one shared instance. It holds no state, so isEmulator can be
 * called on it repeatedly with any Activity. Private helpers separately probe for a light sensor
 * and read the CPU description from /proc/cpuinfo.
 */
package com.belnetec.plugins;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Emulator {

    /**
     * Assigned on the first getInstance call, then reused for every later call.
     */
    private static Emulator _instance;

    public static Emulator getInstance(){
        if(_instance == null){
            _instance = new Emulator();
        }
        return _instance;
    }

    ///判断是不是光线传感器
    private  boolean hasLightSensorManager(Activity activity) {
        // Any exception while getting the sensor service or sensor is reported as no light sensor
        // rather than thrown.
        try {
            SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            // getDefaultSensor yields null when the device has no sensor of that type, so the
            // method returns true only when a light sensor exists.
            Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (null ==lightSensor) {
                return false;
            }else{
                return true;
            }
        }catch (Exception e) {
            return false;
        }
    }
    /**
     * Returns true as soon as any single heuristic matches, so one emulator-like value is enough.
     * For example, a fingerprint starting with "generic" makes the result true without the later
     * checks running.
     */
    public  boolean isEmulator(Activity activity) {
        // The dial intent for a placeholder number is only resolved against the package manager to
        // see whether some activity would accept it. Nothing is started.
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(Intent.ACTION_DIAL);
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        boolean canResolveIntent = (componentName != null);

        // Logs every probed value under the "Unity" tag before deciding. The telephony lookup here
        // is repeated inside the return expression.
        Log.e("Unity", "|||" +
                "canResolveIntent:" + canResolveIntent + "\n" +
                "|||" + "\n" +
                "|||" + "Build.FINGERPRINT：" + Build.FINGERPRINT + "\n" +
                "|||" + "Build.MODEL：" + Build.MODEL + "\n" +
                "|||" + "Build.MODEL:" + Build.MODEL + "\n" +
                "|||" + "Build.SERIAL:" + Build.SERIAL + "\n" +
                "|||" + "Build.SERIAL:" + Build.SERIAL + "\n" +
                "|||" + "Build.MANUFACTURER：" + Build.MANUFACTURER + "\n" +
                "|||" + "Build.BRAND:" + Build.BRAND + "\n" +
                "|||" + "Build.DEVICE:" + Build.DEVICE + "\n" +
                "|||" + "Build.PRODUCT：" + Build.PRODUCT + "\n" +
                "|||" + "getSystemService:" + ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName()
        );

        // The fingerprint substring checks lowercase first and so ignore case, while the
        // startsWith and MODEL checks are case-sensitive. The final term turns a missing dial
        // handler into a positive result.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("MuMu")
                || Build.MODEL.contains("virtual")
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                // a device that cannot handle a dial intent is treated as an emulator
                || !canResolveIntent;
    }

    /**
     * Counts the CPU as a phone CPU unless the lowercased cpuinfo text contains either desktop
     * vendor string. Because a failed read returns "", a failure also yields true.
     */
    private boolean checkIfIsPhoneCpu() {
        String buf = readCpuInfo();
        return !buf.contains("intel") && !buf.contains("amd");
    }

    /**
     * Runs cat on /proc/cpuinfo as a child process and collects its standard output.
     */
    private String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Lines are joined with no separator, so text from adjacent lines runs together in the
            // result.
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            // Lowercased so callers can match lowercase substrings. Any exception skips this and
            // leaves the empty string.
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        }
        return result;
    }
}
