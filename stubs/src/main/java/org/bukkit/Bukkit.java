// Stand-in for the Bukkit server API: static access to the one running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static boolean isPrimaryThread() {
        return server.isPrimaryThread();
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }
}
