package tld.sima.SimpleJavPlugin;

import java.util.HashMap;

/**
 * Per-player clone-tool state: false means ready to place, true means paused until a delayed task
 * clears it.
 */
public class PauseEvent
{
    private HashMap<String, Boolean> pausemap = new HashMap<String, Boolean>();

    public HashMap<String, Boolean> getPauseMap()
    {
        return pausemap;
    }
    public void addToPauseMap(String player, Boolean bool)
    {
        pausemap.put(player,bool);
    }
    public Boolean isPaused(String player)
    {
        return pausemap.get(player);
    }
    /**
     * True when the player has any entry, whatever its value; check it before isPaused, which
     * yields null otherwise.
     */
    public Boolean contains(String player)
    {
        return pausemap.containsKey(player);
    }
}
