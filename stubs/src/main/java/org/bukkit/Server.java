// Stand-in for the Bukkit server: one world, one player (Steve), and player actions read one a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Player player;
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final Thread mainThread = Thread.currentThread();
    private long tick;
    private ArmorStand stand;

    public Server(PrintStream out) {
        this.out = out;
        player = new Player("Steve", new Location(world, 0, 64, 0, 0, 0), out);
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    /**
     * Only the exact name Steve finds the player, and any other name gives null, unlike Bukkit,
     * which also finds an online player whose name starts with the given text, ignoring case.
     */
    public Player getPlayer(String name) { return player.getName().equals(name) ? player : null; }
    public World getWorld() { return world; }
    /** The stand that the last spawn placed. */
    public ArmorStand getStand() { return stand; }
    public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }

    /**
     * Tasks are keyed by the Runnable itself, so scheduling one Runnable again replaces its
     * earlier due tick, and a delay of 0 runs at the end of the current action; Bukkit's scheduler
     * keeps each call as its own task and runs it on a later tick.
     */
    public void runTaskLater(Runnable task, long delay) {
        tasks.put(task, tick + delay);
    }

    /** Loads a plug-in as a server does: the main class that its plugin.yml names, then onEnable. */
    public void load(ClassLoader loader) throws Exception {
        String main = null;
        // Only lines starting with main: are read, and the last one wins; Bukkit parses plugin.yml
        // as YAML and also requires name and version.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("main:")) {
                    main = line.substring(5).trim();
                }
            }
        }
        ((JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance()).onEnable();
        out.println("Enabled " + main);
    }

    /** Plays one player action (see README). */
    public void act(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        switch (words[0]) {
        case "spawn":
            stand = (ArmorStand) world.spawnEntity(location(words, 0, 0), EntityType.ARMOR_STAND);
            break;
        case "perm":
            player.addPermission(rest);
            break;
        case "rightclick":
            pluginManager.callEvent(new PlayerInteractAtEntityEvent(player, stand));
            break;
        case "cursor":
            player.setItemOnCursor(item(words));
            break;
        case "click":
            click(rest);
            break;
        case "chat":
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest);
            // As on a server, the chat event comes on a thread of its own.
            Thread chatThread = new Thread(() -> pluginManager.callEvent(chat));
            chatThread.start();
            try {
                chatThread.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (!chat.isCancelled()) {
                out.println("<" + player.getName() + "> " + rest);
            }
            break;
        case "give":
            player.getInventory().addItem(item(words));
            break;
        case "hold":
            player.getInventory().setHeldItemSlot(Integer.parseInt(rest));
            break;
        case "use":
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(location(words, 0, 0))));
            break;
        case "hit":
            EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, stand);
            pluginManager.callEvent(hit);
            if (!hit.isCancelled() && !stand.isInvulnerable() && world.getStands().remove(stand)) {
                out.println("The stand breaks.");
            } else {
                out.println(hit.isCancelled() ? "The hit is cancelled." : "The stand stays.");
            }
            break;
        case "goto":
            player.teleport(location(words, Float.parseFloat(words[4]), Float.parseFloat(words[5])));
            break;
        case "wait":
            for (long n = Long.parseLong(rest); n > 0; n--) {
                tick();
            }
            break;
        case "stands":
            world.getStands().forEach(this::printStand);
            break;
        case "inventory":
            PlayerInventory inventory = player.getInventory();
            out.println("inventory (held slot " + inventory.getHeldItemSlot() + "):" + slots(inventory));
            out.println("cursor: " + player.getItemOnCursor());
            Inventory window = player.getOpenInventory();
            out.println(window == null ? "no window open" : "window \"" + window.getName() + "\":" + slots(window));
            break;
        default:
            out.println("Unknown action: " + line);
        }
        runTasks();
    }

    private Location location(String[] words, float yaw, float pitch) {
        return new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), yaw, pitch);
    }

    private static ItemStack item(String[] words) {
        return new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
    }

    /** Clicks the slot whose item is named target (colour codes left out), or slot number target. */
    private void click(String target) {
        Inventory window = player.getOpenInventory();
        int slot = -1;
        for (int i = 0; window != null && i < window.getSize(); i++) {
            ItemStack item = window.getItem(i);
            if (target.equals(String.valueOf(i)) || item != null && item.hasItemMeta()
                    && target.equals(net.md_5.bungee.api.ChatColor.stripColor(item.getItemMeta().getDisplayName()))) {
                slot = i;
            }
        }
        if (slot < 0) {
            out.println(window == null ? "No window is open." : "Nothing to click: " + target);
            return;
        }
        // Only the listeners react to the click: unlike a server, which moves the clicked stack
        // and the cursor when a click is not cancelled, the stub moves nothing.
        pluginManager.callEvent(new InventoryClickEvent(player, window, window.getItem(slot)));
        if (player.getItemOnCursor().getAmount() <= 0) {
            player.setItemOnCursor(new ItemStack(Material.AIR));
        }
    }

    private void tick() {
        tick++;
        runTasks();
    }

    /** Runs the tasks that are due by now. */
    private void runTasks() {
        List<Runnable> due = new ArrayList<>();
        tasks.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
        due.forEach(Runnable::run);
    }

    private void printStand(ArmorStand s) {
        out.println("stand at " + s.getLocation() + ": name \"" + s.getName() + "\" " + (s.isCustomNameVisible() ? "shown" : "hidden")
                + ", small " + s.isSmall() + ", visible " + s.isVisible() + ", arms " + s.hasArms() + ", base " + s.hasBasePlate()
                + ", gravity " + s.hasGravity() + ", glowing " + s.isGlowing() + ", fire ticks " + s.getFireTicks()
                + ", invulnerable " + s.isInvulnerable());
        out.println("  wears: head " + s.getHelmet() + ", chest " + s.getChestplate() + ", legs " + s.getLeggings()
                + ", feet " + s.getBoots() + ", hand " + s.getItemInHand());
        out.println("  poses: head " + s.getHeadPose() + ", body " + s.getBodyPose() + ", left arm " + s.getLeftArmPose()
                + ", right arm " + s.getRightArmPose() + ", left leg " + s.getLeftLegPose() + ", right leg " + s.getRightLegPose());
    }

    private static String slots(Inventory inventory) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                text.append("\n  ").append(i).append(": ").append(inventory.getItem(i));
            }
        }
        return text.toString();
    }

    /** java -jar bukkit-stand-in.jar PLUGIN.jar < actions */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        Server server = new Server(out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                out.println("> " + line.trim());
                try {
                    server.act(line);
                } catch (RuntimeException e) {
                    out.println("Cannot do that: " + e);
                }
            }
        }
    }
}
