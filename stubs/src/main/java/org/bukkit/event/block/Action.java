// Stand-in for the Bukkit server API: how the player interacted.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
