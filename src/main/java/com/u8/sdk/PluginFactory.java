package com.u8.sdk;

import android.app.Activity;
import android.content.Context;

import com.u8.sdk.utils.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the SDK's configuration and its plugin list from the assets, and creates the plugins.
 */
public class PluginFactory {

    private static final String DEVELOPER_CONFIG = "developer_config.properties";
    /**
     * One line a plugin: type=class name, e.g. 1=com.u8.sdk.QianYouUser.
     */
    private static final String PLUGIN_CONFIG = "plugin_config.properties";

    private static PluginFactory instance;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Null when there is no context or the config cannot be read.
     */
    public SDKParams getSDKParams(Context context) {
        Properties configs = loadAssetProperties(context, DEVELOPER_CONFIG);
        return configs == null ? null : new SDKParams(configs);
    }

    /**
     * Creates the plugin that the list names for this type, through its (Activity) constructor,
     * with the SDK's current activity. Null when the list names none or it cannot be created.
     */
    public Object initPlugin(int type) {
        Activity activity = U8SDK.getInstance().getContext();
        Properties plugins = loadAssetProperties(activity, PLUGIN_CONFIG);
        String className = plugins == null ? null : plugins.getProperty(String.valueOf(type));
        if (className == null || className.trim().isEmpty()) {
            LogUtils.d("U8SDK", "no plugin of type " + type);
            return null;
        }
        try {
            return Class.forName(className.trim()).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            LogUtils.e("U8SDK", "plugin " + className + " could not be created", e);
            return null;
        }
    }

    private Properties loadAssetProperties(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, "UTF-8"));
            return properties;
        } catch (Exception e) {
            LogUtils.e("U8SDK", "cannot read " + fileName, e);
            return null;
        }
    }
}
