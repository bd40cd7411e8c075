package com.shanzhuhyuc.plugin;

/**
 * Stand-in: the entry class of a plug-in, which registers its plug-ins.
 */
public interface IPluginInit {
    void registerPlugins(PluginManager mgr);
}
