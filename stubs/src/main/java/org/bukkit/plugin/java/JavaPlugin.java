// Stand-in for the Bukkit server API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();

    protected JavaPlugin() {
        loaded.put(getClass(), this);
    }

    /** The loaded instance of that main class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(loaded.get(type));
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }
}
