// Stand-in for the Bukkit server API: the one world, which holds the armor stands.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntitySpawnEvent;

public class World {
    private final List<ArmorStand> stands = new ArrayList<>();

    public List<ArmorStand> getStands() {
        return stands;
    }

    /** Only armor stands are spawned; the spawn event is fired before this returns. */
    public Entity spawnEntity(Location location, EntityType type) {
        ArmorStand stand = new ArmorStand(location);
        stands.add(stand);
        Bukkit.getServer().getPluginManager().callEvent(new EntitySpawnEvent(stand));
        return stand;
    }
}
