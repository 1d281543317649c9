/*
 * Stores two maps keyed by player name, one holding an armor stand and one a command string.
 * Adders replace any earlier entry for that name, and getters return null when none exists.
 */
package tld.sima.SimpleJavPlugin.Events;

import java.util.HashMap;

import org.bukkit.entity.ArmorStand;

public class PlayerArmorstandPair {
	//
	// Armorstand stored for each player name
	//
	private HashMap<String, ArmorStand> asmap = new HashMap<String, ArmorStand>();
	
	/**
	 * Returns the map itself rather than a copy, so callers' changes affect the stored entries.
	 */
	public HashMap<String, ArmorStand> getASMap() {
		return asmap;
	}
	//
	// Command stored for each player name
	//
	private HashMap<String, String> cmdmap = new HashMap<String, String>();
	
	public HashMap<String, String> getCMDMap() {
		return cmdmap;
	}
	
	public void addToASMap(String name, ArmorStand stand) {
		asmap.put(name, stand);
	}
	
	public ArmorStand getStand(String name) {
		return asmap.get(name);
	}
	
	public void addToCMDMap(String name, String cmd) {
		cmdmap.put(name, cmd);
	}

	public String getCmd(String name) {
		return cmdmap.get(name);
	}
}
