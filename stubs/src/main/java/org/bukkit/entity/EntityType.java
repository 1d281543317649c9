// Stand-in for the Bukkit server API: the entity types that can be spawned.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND
}
