package com.u8.sdk;

import java.util.Properties;

/**
 * The key/value pairs of assets/developer_config.properties.
 */
public class SDKParams {

    private final Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    /**
     * A value that is not a whole number throws NumberFormatException.
     */
    public int getInt(String key) {
        return Integer.parseInt(configs.getProperty(key).trim());
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(configs.getProperty(key).trim());
    }
}
