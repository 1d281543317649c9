// Stand-in for the Bukkit server API: a block, known by its lower corner.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location.clone();
    }

    public Location getLocation() {
        return location.clone();
    }
}
