package tld.sima.SimpleJavPlugin.Events;

import java.util.HashMap;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

/**
 * The chat-input handler waiting for each player name. Adding again for the same name replaces the
 * earlier handler.
 */
public class ChatInputMap {
	private HashMap<String, ChatInputStuff> map = new HashMap<String, ChatInputStuff>();
	
	public void addToMap(Player player, ChatInputStuff stuff) {
		map.put(player.getName(), stuff);
	}
	
	public boolean PlayerInChat(String name) {
		return map.containsKey(name);
	}
	
	//
	// Hands the chat line to the player's handler
	//
	public void handleInput(String name, String message, AsyncPlayerChatEvent event, Plugin plugin, ArmorStand stand, String cmd) {
		map.get(name).handleInput(this, name, message, event, plugin, stand, cmd);
	}
	
	public void removePlayer(String name) {
		map.remove(name).cleanup();
	}
}
