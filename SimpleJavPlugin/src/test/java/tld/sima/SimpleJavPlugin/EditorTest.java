/*
 * Checks the editor window and the actions its buttons take without a chat prompt: who may open
 * it, swapping equipment through the cursor, the toggles, the clone tool, and clicks that hit no
 * named button. The tests drive a test server through act strings and read back the stand, the
 * open window and the player's slots. The clone permission changes what a Change button hands
 * back, and the clone tool may be used only once every five server ticks.
 */
package tld.sima.SimpleJavPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class EditorTest extends ServerTest {
    private void openEditor() {
        act("perm SimpleJavPlugin.stand", "spawn 10 64 -3", "rightclick");
    }

    @Test
    public void rightClickOpensTheEditorOnlyWithStandPermission() {
        // Without the stand permission, a right-click must leave no window open.
        act("spawn 10 64 -3", "rightclick");
        assertNull(player().getOpenInventory());

        act("perm SimpleJavPlugin.stand", "rightclick");
        Inventory window = player().getOpenInventory();
        assertEquals(ChatColor.DARK_BLUE + "Armorstand GUI", window.getName());
        int buttons = 0;
        for (int i = 0; i < window.getSize(); i++) {
            buttons += window.getItem(i) == null ? 0 : 1;
        }
        // Each of the six rows gets six buttons (Change, three axes, two others), 36 in all, so
        // the fresh stand's worn pieces are expected to fill no slot.
        assertEquals(36, buttons);
    }

    @Test
    public void changeButtonsPutTheCursorItemOnTheStandAndHandTheOldPieceBack() {
        openEditor();
        String[] labels = {"Change Head", "Change Chest", "Change Legs", "Change Feet", "Change Left Hand"};
        // These are the slots beside each Change button (row*9+1), where the stand's piece is
        // shown.
        int[] windowSlots = {1, 10, 19, 28, 37};
        Material[] pieces = {Material.DIAMOND_HELMET, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS,
                Material.DIAMOND_BOOTS, Material.DIAMOND_SWORD};
        for (int i = 0; i < labels.length; i++) {
            act("cursor " + pieces[i]);
            assertTrue(act("click " + labels[i]).contains(" set."));
            assertEquals(pieces[i], player().getOpenInventory().getItem(windowSlots[i]).getType());
            // The cursor item moves onto the stand and the cursor is left as air, and because the
            // stand wore nothing before, slot 0 gets nothing back.
            assertEquals(Material.AIR, player().getItemOnCursor().getType());
            assertNull(slot(0));
        }
        assertEquals(Material.DIAMOND_HELMET, stand().getHelmet().getType());
        assertEquals(Material.DIAMOND_CHESTPLATE, stand().getChestplate().getType());
        assertEquals(Material.DIAMOND_LEGGINGS, stand().getLeggings().getType());
        assertEquals(Material.DIAMOND_BOOTS, stand().getBoots().getType());
        assertEquals(Material.DIAMOND_SWORD, stand().getItemInHand().getType());

        // Swapping over a worn helmet hands the diamond helmet back into slot 0.
        act("cursor IRON_HELMET", "click Change Head");
        assertEquals(Material.IRON_HELMET, stand().getHelmet().getType());
        assertEquals(Material.DIAMOND_HELMET, slot(0).getType());

        // With the clone permission the stand still takes the cursor's helmet, but slot 0 grows to
        // 2 diamond helmets and the displaced iron helmet lands in slot 1.
        act("perm SimpleJavPlugin.clone", "cursor DIAMOND_HELMET", "click Change Head");
        assertEquals(2, slot(0).getAmount());
        assertEquals(Material.IRON_HELMET, slot(1).getType());
        assertEquals(Material.DIAMOND_HELMET, stand().getHelmet().getType());

        // Right Hand has a button, but it is expected to answer that it is not implemented.
        assertTrue(act("click Change Right Hand").contains("Not implemented yet!"));
    }

    @Test
    public void togglesFlipTheirFlagAndFireLightsAndPutsOutTheStand() {
        openEditor();
        // Each toggle is clicked once, and the assertion below gives the state each one is
        // expected to reach.
        act("click Toggle Size", "click Invisibility", "click Toggle Arms", "click Toggle Base", "click Toggle Gravity", "click Toggle Glow");
        assertTrue(stand().isSmall() && !stand().isVisible() && stand().hasArms() && !stand().hasBasePlate()
                && stand().hasGravity() && stand().isGlowing());

        assertTrue(act("click Toggle Fire").contains("Fire status changed."));
        // A lit stand has a very large fire tick count and is invulnerable, and the second click
        // puts it out with -1 and clears invulnerability.
        assertEquals(1999999999, stand().getFireTicks());
        assertTrue(stand().isInvulnerable());
        act("click Toggle Fire");
        assertEquals(-1, stand().getFireTicks());
        assertFalse(stand().isInvulnerable());
    }

    @Test
    public void theCloneToolPlacesACopyOnTheClickedBlockOnceEveryFiveTicks() {
        openEditor();
        // Gives the source a helmet, toggled gravity and arms, yaw 90, a head x of 45 degrees and
        // fire, and then takes the clone tool.
        act("cursor DIAMOND_HELMET", "click Change Head", "click Toggle Gravity", "click Toggle Arms",
                "click Rotation", "chat 90", "click Change Head x-rotation", "chat 45", "click Toggle Fire", "click Clone Stand");
        ArmorStand source = stand();
        // Using hotbar slot 1 places nothing, so the tool is expected in slot 0.
        act("hold 1", "use 10 64 -3");
        assertEquals(1, server.getWorld().getStands().size());

        // Using the block at 10 64 -3 makes the copy, and the second use straight after, at 0 64
        // 0, falls within the cooldown.
        act("hold 0", "use 10 64 -3", "use 0 64 0");
        assertEquals(2, server.getWorld().getStands().size());
        ArmorStand copy = server.getWorld().getStands().get(1);
        // The copy is centred on the used block and one above it: 10+0.5, 64+1, -3+0.5.
        assertEquals(10.5, copy.getLocation().getX(), 0);
        assertEquals(65, copy.getLocation().getY(), 0);
        assertEquals(-2.5, copy.getLocation().getZ(), 0);
        assertEquals(90, copy.getLocation().getYaw(), 0);
        assertEquals(Material.DIAMOND_HELMET, copy.getHelmet().getType());
        assertTrue(copy.hasGravity() && copy.hasArms() && copy.isInvulnerable());
        // The head pose must match exactly, with no loss from a round trip through degrees.
        assertEquals(source.getHeadPose().getX(), copy.getHeadPose().getX(), 0);

        // Four ticks after the copy are not enough, and the fifth allows the next one, which makes
        // three stands.
        act("wait 4", "use 0 64 0");
        assertEquals(2, server.getWorld().getStands().size());
        act("wait 1", "use 0 64 0");
        assertEquals(3, server.getWorld().getStands().size());
    }

    @Test
    public void clicksOnAnEmptySlotOrAnUnnamedItemAreAnswered() {
        openEditor();
        // Slot 1 beside Change Head is empty on a fresh stand, so the click gets the null answer.
        assertEquals("Clicked something null!\n", act("click 1"));
        act("cursor DIAMOND_HELMET", "click Change Head");
        // After the helmet is set, slot 1 holds a plain helmet with no meta, which gets the other
        // answer.
        assertEquals("Clicked something without meta!\n", act("click 1"));
    }
}
