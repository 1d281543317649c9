/*
 * Tests drive the stand listener through scripted server actions and read back what it printed.
 * Each test starts with a player who has stand permission and has right-clicked a freshly spawned
 * stand, so the GUI is open and the stand is stored for that player.
 */
package tld.sima.SimpleJavPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Test;

/**
 * This module's listener, loaded from plugin.yml over the SimpleJavPlugin module's classes as the
 * stand-in server does.
 */
public class EventsPartTest {
    private final ByteArrayOutputStream said = new ByteArrayOutputStream();
    private Server server;
    private ArmorStand stand;
    private Inventory inventory;

    @Before
    public void openEditor() throws Exception {
        server = new Server(new PrintStream(said, true, "UTF-8"));
        server.load(getClass().getClassLoader());
        // Permission comes before the right-click, because onRightClick opens the GUI and stores
        // the stand only with SimpleJavPlugin.stand.
        act("perm SimpleJavPlugin.stand", "spawn 10 64 -3", "rightclick");
        stand = server.getStand();
        inventory = server.getPlayer("Steve").getInventory();
    }

    private String act(String... actions) {
        // Reset first so each call returns only the output of its own actions.
        said.reset();
        for (String action : actions) {
            server.act(action);
        }
        return new String(said.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void cloneStandNeedsClonePermission() {
        // Without clone permission the Clone Stand branch only sends the refusal, so no tool
        // reaches slot 0.
        assertTrue(act("click Clone Stand").contains("You're in survival, no duping naughty!"));
        assertNull(inventory.getItem(0));

        // Toggle Fire makes the source stand invulnerable first, so the clone placed on block 10
        // 64 -3 can be checked for the copied flag.
        act("perm SimpleJavPlugin.clone", "click Toggle Fire", "click Clone Stand", "hold 0", "use 10 64 -3");
        assertEquals(2, server.getWorld().getStands().size());
        assertTrue(server.getWorld().getStands().get(1).isInvulnerable());
    }

    @Test
    public void dressingHandsBackTheOldPieceOnly() {
        act("cursor DIAMOND_HELMET", "click Change Head");
        // The stand had no helmet, and there is no clone permission, so nothing is handed back.
        assertNull(inventory.getItem(0));

        act("cursor IRON_HELMET", "click Change Head");
        assertEquals(Material.DIAMOND_HELMET, inventory.getItem(0).getType());
        assertEquals(Material.IRON_HELMET, stand.getHelmet().getType());
    }

    @Test
    public void theOtherJobsRunThroughThisListener() {
        // onPlace turned gravity off when the stand spawned.
        assertFalse(stand.hasGravity());
        assertNotNull(server.getPlayer("Steve").getOpenInventory());
        act("click Toggle Arms", "click Toggle Fire", "click Name", "chat Bob");
        assertTrue(stand.hasArms());
        assertEquals(1999999999, stand.getFireTicks());
        assertEquals("Bob", stand.getName());
        // An empty hand is not a poisonous potato, so leftClicked cancels the hit.
        assertTrue(act("hit").contains("cancelled"));
        act("click Toggle Fire");
        assertFalse(stand.isInvulnerable());
    }
}
