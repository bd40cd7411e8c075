package com.thousandto.plugin.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the game plug-in helper's key/value container, which the game fills and hands
 * to the report calls. A key that was never put reads as "".
 */
public class ParamsContainer {

    private final Map<String, String> values = new HashMap<String, String>();

    public ParamsContainer put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
