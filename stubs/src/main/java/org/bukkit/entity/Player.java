// Stand-in for the Bukkit server API: the player, whose messages are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor = new ItemStack(Material.AIR);
    private Inventory openInventory;

    public Player(String name, Location location, PrintStream out) {
        super(name, location);
        this.out = out;
    }

    public boolean hasPermission(String node) { return permissions.contains(node); }
    public void addPermission(String node) { permissions.add(node); }
    public void sendMessage(String message) { out.println(message); }
    public PlayerInventory getInventory() { return inventory; }
    /** The live stack on the mouse cursor. */
    public ItemStack getItemOnCursor() { return cursor; }
    public void setItemOnCursor(ItemStack item) { cursor = item; }
    public Inventory getOpenInventory() { return openInventory; }
    /** As on a server, only the main server thread may open a window. */
    public void openInventory(Inventory inventory) {
        if (!Bukkit.isPrimaryThread()) {
            throw new IllegalStateException("Asynchronous inventory open");
        }
        openInventory = inventory;
    }
    public void closeInventory() { openInventory = null; }
}
