package tld.sima.SimpleJavPlugin;

import java.util.HashMap;

/**
 * Per-player clone-tool state: false means ready to place, true means paused until a delayed task
 * clears it.
 */
public class PauseEvent
{
    private HashMap<String, Boolean> ascmap = new HashMap<String, Boolean>();

    public HashMap<String, Boolean> getASMap()
    {
        return ascmap;
    }
    public void addToASMap(String player, Boolean bool)
    {
        ascmap.put(player,bool);
    }
    public Boolean isTrue(String player)
    {
        return ascmap.get(player);
    }
    /**
     * True when the player has any entry, whatever its value; check it before isTrue, which yields
     * null otherwise.
     */
    public Boolean isEmpty(String player)
    {
        return ascmap.containsKey(player);
    }
}
