// Stand-in for the Bukkit server API: a window of item slots with a title.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots;
    private final String name;

    public Inventory(int size, String name) {
        slots = new ItemStack[size];
        this.name = name;
    }

    public String getName() { return name; }
    public int getSize() { return slots.length; }
    /** The live stack in the slot, null when it is empty. */
    public ItemStack getItem(int slot) { return slots[slot]; }

    /** Stores a copy; AIR or an empty stack empties the slot. */
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    /** Fills similar stacks up to 64, then the first empty slots; what does not fit is dropped. */
    public void addItem(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return;
        }
        int left = item.getAmount();
        for (int i = 0; i < slots.length && left > 0; i++) {
            if (item.isSimilar(slots[i])) {
                int moved = Math.min(left, 64 - slots[i].getAmount());
                slots[i].setAmount(slots[i].getAmount() + moved);
                left -= moved;
            }
        }
        for (int i = 0; i < slots.length && left > 0; i++) {
            if (slots[i] == null) {
                slots[i] = item.clone();
                slots[i].setAmount(Math.min(left, 64));
                left -= slots[i].getAmount();
            }
        }
    }

    /** True when a slot holds an equal stack, amount included. */
    public boolean contains(ItemStack item) {
        for (ItemStack slot : slots) {
            if (slot != null && slot.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
