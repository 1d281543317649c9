/*
 * Abstract base for per-player chat-input handlers: it exposes a stored message and user name,
 * resolves that name to an online Player, and declares handleInput overloads and cleanup with
 * empty bodies, so a subclass acts only on the calls it overrides.
 */
package tld.sima.SimpleJavPlugin.Events;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public abstract class ChatInputStuff {

    private String message;
    private String user;
    public String getMessage()
    {
        return message;
    }
    public String getUser()
    {
        return user;
    }
    /**
     * Looks the player up by the stored name on every call, so it yields null once that player is
     * offline.
     */
    public Player getPlayer()
    {
        return Bukkit.getPlayer(user);
    }

    public void handleInput(ChatInputMap map, String p, String message, AsyncPlayerChatEvent event, Plugin plugin, ArmorStand stand, String cmd)
    {

    }
    public void handleInput(ChatInputMap map, Player p, String message, AsyncPlayerChatEvent event)
    {
    }
    public void cleanup()
    {

    }
    public void handleInput(ChatInputMap map, Player p, String message, AsyncPlayerChatEvent event, Plugin plugin, ArmorStand stand, String cmd)
    {
    }
}
