// Stand-in for the Bukkit server API: a task that the server runs later.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /** Runs run() on the main server thread, as soon as the server gets to it. */
    public void runTask(Plugin plugin) {
        Bukkit.getServer().runTaskLater(this, 0);
    }

    /** Runs run() once the given number of server ticks have passed. */
    public void runTaskLater(Plugin plugin, long delay) {
        Bukkit.getServer().runTaskLater(this, delay);
    }
}
