package tld.sima.SimpleJavPlugin.Item;

import java.util.HashMap;

import org.bukkit.entity.ArmorStand;

/**
 * Stores one stand per player name. Adding again for the same name replaces the earlier stand.
 */
public class ASClone {
	//
	// Armorstand stored for each player name
	//
	private HashMap<String, ArmorStand> ascmap = new HashMap<String, ArmorStand>();
	
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, ArmorStand> getASMap() {
		return ascmap;
	}
	
	public void addToASMap(String name, ArmorStand stand) {
		ascmap.put(name, stand);
	}
	
	public ArmorStand getStand(String name) {
		return ascmap.get(name);
	}
	
	//
	// Returns true if an Armorstand is stored for the player
	//
	public Boolean contains(String name) {
		if(ascmap.containsKey(name)) {
			return true;
		}else {
			return false;
		}
	}
}
