package com.shanzhuhyuc;

import com.shanzhuhyuc.plugin.IPluginInit;
import com.shanzhuhyuc.plugin.PluginManager;

/**
 * Stand-in for the platform that loads the qkfx plug-in (the platform is not rebuilt here). It
 * does the host's part only: loads a plug-in's IPluginInit class and lets it register with the
 * PluginManager, and keeps the exit notifier that the game may set.
 */
public class Platform {

    private static Platform instance;

    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    public void loadPlugin(String initClassName) throws Exception {
        IPluginInit init = (IPluginInit) Class.forName(initClassName).newInstance();
        init.registerPlugins(PluginManager.getInstance());
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    /**
     * Told when a plug-in has closed the game.
     */
    public interface ExitNotifier {
        void onSuccess();
    }
}
