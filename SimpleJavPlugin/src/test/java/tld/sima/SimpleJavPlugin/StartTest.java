package tld.sima.SimpleJavPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.ArmorStand;
import org.junit.Test;

public class StartTest extends ServerTest {
    @Test
    public void aSpawnedStandHasGravityOff() {
        act("spawn 10 64 -3");
        assertFalse(stand().hasGravity());
    }

    @Test
    public void onlyOnePlainPoisonousPotatoInHandLetsAPunchBreakTheStand() {
        act("spawn 0 64 0");
        ArmorStand first = stand();
        assertTrue(act("hit").contains("cancelled"));
        assertTrue(server.getWorld().getStands().contains(first));

        act("give POISONOUS_POTATO", "hold 0", "hit");
        assertFalse(server.getWorld().getStands().contains(first));

        // The first potato was not used up by the break, so this give stacks to 2 in slot 0, and a
        // hit with that stack of two leaves the new stand standing.
        act("spawn 0 64 0", "give POISONOUS_POTATO", "hit");
        assertEquals(2, slot(0).getAmount());
        assertTrue(server.getWorld().getStands().contains(stand()));
    }
}
