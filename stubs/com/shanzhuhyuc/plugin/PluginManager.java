package com.shanzhuhyuc.plugin;

import android.app.Activity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in: keeps the registered plug-ins of each node and calls them in order.
 */
public class PluginManager {

    private static PluginManager instance;

    private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<PluginNode, List<IPlugin>>(PluginNode.class);

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        if (!plugins.containsKey(node)) {
            plugins.put(node, new ArrayList<IPlugin>());
        }
        plugins.get(node).add(plugin);
    }

    public void callPlugins(PluginNode node, Activity activity, Object... params) {
        if (!plugins.containsKey(node)) {
            return;
        }
        for (IPlugin plugin : plugins.get(node)) {
            plugin.callPlugin(activity, params);
        }
    }
}
