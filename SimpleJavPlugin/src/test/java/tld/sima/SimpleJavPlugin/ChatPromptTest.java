/*
 * Checks the editor buttons that wait for the player's next chat line: naming, rotation, position,
 * the eighteen pose axes and moving the stand to where the player stands. Each test starts from an
 * open editor, drives it through act strings, and then reads back the stand and the player's
 * window. Answers that are not numbers, or that give the wrong count of values, are expected to
 * leave the stand as it was.
 */
package tld.sima.SimpleJavPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.ArmorStand;
import org.bukkit.util.EulerAngle;
import org.junit.Before;
import org.junit.Test;

public class ChatPromptTest extends ServerTest {
    @Before
    public void openEditor() {
        // The stand permission must come before the right-click, because without it no editor
        // opens (see EditorTest). Spawning at 0 64 0 fixes the start that the position and move
        // checks measure from.
        act("perm SimpleJavPlugin.stand", "spawn 0 64 0", "rightclick");
    }

    @Test
    public void aNameIsTakenFromTheNextChatLineAndNAClearsIt() {
        String said = act("click Name", "chat &cBob");
        assertEquals(ChatColor.RED + "Bob", stand().getName());
        assertTrue(stand().isCustomNameVisible());
        assertTrue(said.contains("Name changed to: &cBob"));
        // The answered line is expected to be used up by the prompt, so it never reaches public
        // chat as a message from Steve.
        assertFalse(said.contains("<Steve>"));
        assertNotNull(player().getOpenInventory());

        act("click Name", "chat N/A");
        assertEquals("", stand().getName());
        assertFalse(stand().isCustomNameVisible());
        // Once the prompt is answered, ordinary chat is broadcast again.
        assertTrue(act("chat hello").contains("<Steve> hello"));
    }

    @Test
    public void rotationTakesDegreesAndIgnoresWhatIsNotANumber() {
        act("click Rotation", "chat -90");
        // -90 degrees is expected back as a yaw of 270, the same heading wrapped into 0..360.
        assertEquals(270, stand().getLocation().getYaw(), 0);
        // A non-number must leave the yaw at 270, and the window must stay open.
        act("click Rotation", "chat abc");
        assertEquals(270, stand().getLocation().getYaw(), 0);
        assertNotNull(player().getOpenInventory());
    }

    @Test
    public void positionMovesByThreeOffsetsOnly() {
        assertTrue(act("click Position", "chat 2 0 -1").contains("Armorstand location changed"));
        // Two offsets are rejected, so the stand stays where the first move put it: 0+2, 64+0,
        // 0-1.
        act("click Position", "chat 1 2");
        assertEquals(2, stand().getLocation().getX(), 0);
        assertEquals(64, stand().getLocation().getY(), 0);
        assertEquals(-1, stand().getLocation().getZ(), 0);
    }

    @Test
    public void eachPoseButtonSetsItsAxisInRadians() {
        String[] parts = {"Head", "Torso", "Left Arm's", "Right Arm's", "Left Leg's", "Right Leg's"};
        String[] axes = {"x", "y", "z"};
        for (int part = 0; part < parts.length; part++) {
            for (int axis = 0; axis < axes.length; axis++) {
                act("click Change " + parts[part] + " " + axes[axis] + "-rotation", "chat 90");
                EulerAngle pose = pose(stand(), part);
                // The chat answer of 90 degrees must read back as pi/2 radians on just the axis
                // the button names.
                assertEquals(Math.PI / 2, new double[] {pose.getX(), pose.getY(), pose.getZ()}[axis], 1e-9);
            }
            // A word in place of a number must leave the x axis at the pi/2 set just before.
            act("click Change " + parts[part] + " x-rotation", "chat ninety");
            assertEquals(Math.PI / 2, pose(stand(), part).getX(), 1e-9);
        }
    }

    /**
     * Indexes the six getters in the order of parts, so part 1 (Torso) reads the body pose.
     */
    private static EulerAngle pose(ArmorStand stand, int part) {
        return new EulerAngle[] {stand.getHeadPose(), stand.getBodyPose(), stand.getLeftArmPose(), stand.getRightArmPose(),
                stand.getLeftLegPose(), stand.getRightLegPose()}[part];
    }

    @Test
    public void moveWithPlayerTakesThePlayersPlaceUnlessCancelled() {
        // The player stands at 5 70 5 with yaw 90 and pitch 10, and answering Cancel must leave
        // the stand at x 0.
        act("goto 5 70 5 90 10", "click Move Stand with Player", "chat Cancel");
        assertEquals(0, stand().getLocation().getX(), 0);

        act("click Move Stand with Player", "chat here");
        assertEquals(5, stand().getLocation().getX(), 0);
        assertEquals(70, stand().getLocation().getY(), 0);
        assertEquals(90, stand().getLocation().getYaw(), 0);
        // The player's pitch of 10 degrees is expected as the head pose's x in radians, with its y
        // left at 0.
        assertEquals(Math.toRadians(10), stand().getHeadPose().getX(), 1e-6);
        assertEquals(0, stand().getHeadPose().getY(), 1e-6);
    }
}
