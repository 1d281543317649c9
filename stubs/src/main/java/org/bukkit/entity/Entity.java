// Stand-in for the Bukkit server API: what armor stands and players share.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Entity {
    private final String typeName;
    private Location location;
    private String customName;
    private boolean customNameVisible, glowing, invulnerable, gravity = true;
    private int fireTicks = -1;

    protected Entity(String typeName, Location location) {
        this.typeName = typeName;
        this.location = location.clone();
    }

    public Location getLocation() { return location.clone(); }

    /** As on a server, only the main server thread may move an entity. */
    public boolean teleport(Location location) {
        if (!Bukkit.isPrimaryThread()) {
            throw new IllegalStateException("Asynchronous entity teleport");
        }
        this.location = location.clone();
        return true;
    }

    /** The custom name when one is set, else the name of its kind. */
    public String getName() { return customName != null ? customName : typeName; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean isGlowing() { return glowing; }
    public void setGlowing(boolean glowing) { this.glowing = glowing; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean hasGravity() { return gravity; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    /** -1 when not burning. */
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
}
