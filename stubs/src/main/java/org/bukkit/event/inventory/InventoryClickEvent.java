// Stand-in for the Bukkit server API: the player clicks a slot of an open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;

    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.currentItem = currentItem;
    }

    public Player getWhoClicked() { return whoClicked; }
    /** Null for a click outside the window. */
    public Inventory getClickedInventory() { return clickedInventory; }
    /** Null for an empty slot. */
    public ItemStack getCurrentItem() { return currentItem; }
    /** The player's live cursor stack. */
    public ItemStack getCursor() { return whoClicked.getItemOnCursor(); }
}
