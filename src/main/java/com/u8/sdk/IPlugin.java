package com.u8.sdk;

/**
 * Base of every plugin that PluginFactory creates from the plugin list.
 */
public interface IPlugin {
    public boolean isSupportMethod(String methodName);
}
