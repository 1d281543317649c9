// Stand-in for the Bukkit server API: the player's 36 slots and the one held in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private int heldSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public int getHeldItemSlot() { return heldSlot; }
    public void setHeldItemSlot(int slot) { heldSlot = slot; }

    /** A copy of the held stack; AIR for an empty hand. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item.clone();
    }
}
