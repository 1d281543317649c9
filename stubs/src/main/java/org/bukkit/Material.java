// Stand-in for the Bukkit server API: the item types the plug-in and the example actions use.
package org.bukkit;

public enum Material {
    AIR, STICK, POISONOUS_POTATO, ARMOR_STAND, ARROW, PAPER,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, IRON_HELMET, DIAMOND_SWORD
}
