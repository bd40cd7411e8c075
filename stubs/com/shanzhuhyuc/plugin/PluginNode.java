package com.shanzhuhyuc.plugin;

/**
 * Stand-in: the points at which the platform calls plug-ins.
 */
public enum PluginNode {
    SET_GAME_ROLE
}
