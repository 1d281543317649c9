package tld.sima.SimpleJavPlugin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;

/**
 * Starts the stand-in server with the plug-in loaded from plugin.yml, as the README's start does.
 */
abstract class ServerTest {
    private final ByteArrayOutputStream said = new ByteArrayOutputStream();
    Server server;

    @Before
    public void start() throws Exception {
        server = new Server(new PrintStream(said, true, "UTF-8"));
        server.load(getClass().getClassLoader());
    }

    /** Plays the actions and returns what the player was told meanwhile. */
    String act(String... actions) {
        said.reset();
        for (String action : actions) {
            server.act(action);
        }
        return new String(said.toByteArray(), StandardCharsets.UTF_8);
    }

    Player player() {
        return server.getPlayer("Steve");
    }

    ArmorStand stand() {
        return server.getStand();
    }

    /** The player's inventory slot, or null when it is empty. */
    ItemStack slot(int slot) {
        return player().getInventory().getItem(slot);
    }
}
