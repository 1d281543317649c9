/*
 * Turns right-clicked armor stands into an editing menu. onRightClick(PlayerInteractAtEntityEvent)
 * records the stand per player and opens the GUI, and InvenClick applies toggles and equipment
 * swaps directly. Prompt buttons store a command and a chat handler, so onPlayerChat can finish
 * the edit from the player's next chat line. The Clone Stand button saves a source stand and hands
 * out a stick tool, which onRightClick(PlayerInteractEvent) uses to spawn a copy on a clicked
 * block, guarded by a per-player pause flag. Three maps are keyed by player.toString() (stand and
 * command, clone source, pause flag); the chat-handler map is filled with the Player and queried
 * by name.
 */
package tld.sima.SimpleJavPlugin.Events;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import tld.sima.SimpleJavPlugin.Item.ASClone;
import tld.sima.SimpleJavPlugin.Item.CustomInventory;
import tld.sima.SimpleJavPlugin.Main;
import tld.sima.SimpleJavPlugin.PauseEvent;

/**
 * Registered as a Bukkit listener; all editing state sits in this instance's fields, so an edit
 * started through one instance is seen only by the handlers of that same instance.
 */
public class EventsClass implements Listener
{
    /**
     * Plugin instance used to schedule the clone-tool unpause task and passed to the chat handler
     * in onPlayerChat.
     */
    private Plugin plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void onPlace(EntitySpawnEvent ev) //reset head and body poses and disable gravity of spawned armor stands
    {
        // Runs for every spawned entity, including stands created by the clone tool below; those
        // stands get their poses and gravity copied from the source after spawnEntity returns.
        Entity entity = ev.getEntity();
        if(entity instanceof ArmorStand)
        {
            ArmorStand stand = (ArmorStand)entity;
            // EulerAngle setters return a new angle rather than changing the old one, so the
            // chained result has to be passed back to setHeadPose; the same holds for the body
            // pose.
            stand.setHeadPose(stand.getHeadPose().setX(0).setY(0).setZ(0));
            stand.setBodyPose(stand.getBodyPose().setX(0).setY(0).setZ(0));
            stand.setGravity(false);
        }
    }

    @EventHandler
    public void onRightClick(PlayerInteractAtEntityEvent event) //method to initiate the GUI on right-clicking an armor stand
    {
        Player player = event.getPlayer();
        // Only armor stands are handled; clicks on other entities keep their normal behaviour.
        if(event.getRightClicked() instanceof ArmorStand)
        {
            // Cancelled before the permission check, so the vanilla hand interaction with the
            // stand is blocked for every player, even those who then get no menu.
            event.setCancelled(true);
            if(player.hasPermission("SimpleJavPlugin.stand"))
            {
                CustomInventory i = new CustomInventory();
                ArmorStand stand = (ArmorStand)event.getRightClicked();
                // The stand must be recorded before the menu opens, because InvenClick and
                // onPlayerChat find the edited stand only through this player.toString() key.
                PAP.addToASMap(player.toString(), stand);
                i.newInventory(player,stand);
            }
        }
    }

    /**
     * Pending chat handlers per player; onPlayerChat reacts only to players present here.
     */
    private ChatInputMap cis = new ChatInputMap();
    /**
     * Per player: the stand being edited and the last prompt command chosen in the menu.
     */
    private PlayerArmorstandPair PAP = new PlayerArmorstandPair();
    /**
     * Per player: the stand that the clone tool copies from.
     */
    private ASClone asc = new ASClone();

    @EventHandler
    public void InvenClick(InventoryClickEvent e) //method for performing stuff with the items in the GUI
    {
        // The menu is recognised only by its title, so a click in any inventory whose name differs
        // from this colored string is ignored entirely.
        final String prefix = ChatColor.DARK_BLUE+"Armorstand GUI";
        Player player = (Player) e.getWhoClicked();
        ArmorStand stand = PAP.getStand(player.toString());
        // getClickedInventory is null when the click lands outside any inventory window, which is
        // why it is checked before the title.
        Inventory open = e.getClickedInventory();
        ItemStack item = e.getCurrentItem();
        if(open == null)
        {
            return;
        }
        if(open.getName().equals(prefix))
        {
            // Cancelling keeps the menu's buttons from being picked up or moved; it happens before
            // the null and meta checks, so even clicks on empty slots are blocked.
            e.setCancelled(true);
            if(item == null)
            {
                player.sendMessage("Clicked something null!");
                return;
            }
            // Buttons are told apart only by display name, so an item without meta can't match any
            // branch.
            if(!(item.hasItemMeta()))
            {
                player.sendMessage("Clicked something without meta!");
                return;
            }
            if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Head")) //for each of these, replace the stand's current item with the one on the player's cursor
            {
                // Every equipment button follows the same steps: hand the stand's current piece
                // back to the player unless it is air, put the cursor item on the stand, add the
                // cursor item to the inventory of players with the clone permission, show the new
                // piece in the menu and empty the cursor. The menu slots 1, 10, 19, 28 and 37 form
                // one column in successive nine-slot rows: 1 + 9 = 10, 10 + 9 = 19, and so on.
                ItemStack cursorItem = e.getCursor();
                ItemStack air = new ItemStack(Material.AIR);
                if(!air.isSimilar(stand.getHelmet()))
                {
                    player.getInventory().addItem(stand.getHelmet());
                }
                stand.setHelmet(cursorItem);
                player.sendMessage(ChatColor.GOLD+"Helmet set.");
                if(player.hasPermission("SimpleJavPlugin.clone"))
                {
                    player.getInventory().addItem(cursorItem);
                }
                open.setItem(1,cursorItem);
                // Runs last so the stand, the player's inventory and the menu slot have all been
                // given cursorItem before its stack is emptied.
                e.getCursor().setAmount(0);
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Chest"))
            {
                ItemStack cursorItem = e.getCursor();
                ItemStack air = new ItemStack(Material.AIR);
                if(!air.isSimilar(stand.getChestplate()))
                {
                    player.getInventory().addItem(stand.getChestplate());
                }
                stand.setChestplate(cursorItem);
                player.sendMessage(ChatColor.GOLD+"Chest set.");
                if(player.hasPermission("SimpleJavPlugin.clone"))
                {
                    player.getInventory().addItem(cursorItem);
                }
                open.setItem(10,cursorItem);
                e.getCursor().setAmount(0);
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Legs"))
            {
                ItemStack cursorItem = e.getCursor();
                ItemStack air = new ItemStack(Material.AIR);
                if(!air.isSimilar(stand.getLeggings()))
                {
                    player.getInventory().addItem(stand.getLeggings());
                }
                stand.setLeggings(cursorItem);
                player.sendMessage(ChatColor.GOLD+"Legs set.");
                if(player.hasPermission("SimpleJavPlugin.clone"))
                {
                    player.getInventory().addItem(cursorItem);
                }
                open.setItem(19,cursorItem);
                e.getCursor().setAmount(0);
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Feet"))
            {
                ItemStack cursorItem = e.getCursor();
                ItemStack air = new ItemStack(Material.AIR);
                if(!air.isSimilar(stand.getBoots()))
                {
                    player.getInventory().addItem(stand.getBoots());
                }
                stand.setBoots(cursorItem);
                player.sendMessage(ChatColor.GOLD+"Boots set.");
                if(player.hasPermission("SimpleJavPlugin.clone"))
                {
                    player.getInventory().addItem(cursorItem);
                }
                open.setItem(28,cursorItem);
                e.getCursor().setAmount(0);
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Hand"))
            {
                ItemStack cursorItem = e.getCursor();
                ItemStack air = new ItemStack(Material.AIR);
                if(!air.isSimilar(stand.getItemInHand()))
                {
                    player.getInventory().addItem(stand.getItemInHand());
                }
                stand.setItemInHand(cursorItem);
                player.sendMessage(ChatColor.GOLD+"Left Hand set.");
                if(player.hasPermission("SimpleJavPlugin.clone"))
                {
                    player.getInventory().addItem(cursorItem);
                }
                open.setItem(37,cursorItem);
                e.getCursor().setAmount(0);
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Hand"))
            {
                player.sendMessage(ChatColor.GOLD+"Not implemented yet!");
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Clone Stand"))
            {
                pe.addToPauseMap(player.toString(),false); //initial check for the onRightClick method for armorstands.
                // Built with the same material, name, lore and flag as in
                // onRightClick(PlayerInteractEvent), because that handler recognises the tool by
                // isSimilar against a freshly built copy; changing only one side breaks cloning.
                ItemStack cloneTool = new ItemStack(Material.STICK);
                ItemMeta ctM = cloneTool.getItemMeta();
                ctM.setDisplayName(ChatColor.WHITE+"Stand Clone Tool");
                ArrayList<String>loreC = new ArrayList<>();
                loreC.add(ChatColor.GRAY+""+ChatColor.ITALIC+"Gives user armorstand with exact same settings.");
                ctM.setLore(loreC);
                ctM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                cloneTool.setItemMeta(ctM);
                // Skips adding when the inventory already holds a matching tool stack.
                if(!player.getInventory().contains(cloneTool))
                {
                    player.getInventory().addItem(cloneTool);
                }
                // The stand chosen now becomes the clone source; later edits to it still show up
                // in clones, because the clone reads the source's settings at placement time.
                asc.addToASMap(player.toString(),stand);
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Size"))
            {
                // Toggle buttons flip one setting on the stand at once; they keep the menu open
                // and need no chat input.
                stand.setSmall(!(stand.isSmall()));
                player.sendMessage(ChatColor.GOLD+"Size changed.");
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Name")) //for all of these, store the pending command for the player in PlayerArmorstandPair and wait for the player's chat input
            {
                // The menu closes so the player can type; each prompt button stores a command
                // under the player.toString() key and registers a new Parser, so that when the
                // chat line arrives onPlayerChat finds both the handler and the command.
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD+"Input a name here. Set to "+ChatColor.WHITE+"N/A"+ChatColor.GOLD+" to clear the name.");
                PAP.addToCMDMap(player.toString(), "Name");
                cis.addToMap(player, new Parser());
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Invisibility"))
            {
                stand.setVisible(!(stand.isVisible()));
                player.sendMessage(ChatColor.GOLD+"Visibility changed.");
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Arms"))
            {
                stand.setArms(!(stand.hasArms()));
                player.sendMessage(ChatColor.GOLD+"Arm status changed.");
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Fire"))
            {
                // A fire tick count of exactly -1 is read as unlit: in that case the stand is lit
                // with a very large tick count and made invulnerable, so the flames can't destroy
                // it, while any other value, 0 included, takes the else branch.
                int onFire = stand.getFireTicks();
                System.out.println(onFire);
                if(onFire==-1)
                {
                    stand.setInvulnerable(true);
                    stand.setFireTicks(1999999999);
                }
                else
                {
                    // Once the fire is out the stand can be broken again.
                    stand.setInvulnerable(false);
                    stand.setFireTicks(-1);
                }
                player.sendMessage(ChatColor.GOLD+"Fire status changed.");
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD+"Input number here.");
                // The stored command is the exact string that onPlayerChat later passes as cmd to
                // the chat handler.
                PAP.addToCMDMap(player.toString(), "Rot");
                cis.addToMap(player, new Parser());
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Position"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD+"Input number in format: "+ChatColor.GREEN+"'X Y Z'"+ChatColor.GOLD+" here. eg. "+ChatColor.GREEN+"0.1 1 0");
                PAP.addToCMDMap(player.toString(), "Pos");
                cis.addToMap(player, new Parser());
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Base"))
            {
                stand.setBasePlate(!(stand.hasBasePlate()));
                player.sendMessage(ChatColor.GOLD+"Base Toggled.");
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Gravity"))
            {
                stand.setGravity(!(stand.hasGravity()));
                player.sendMessage(ChatColor.GOLD+"Gravity changed.");
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Glow"))
            {
                stand.setGlowing(!(stand.isGlowing()));
                player.sendMessage(ChatColor.GOLD+"Glowing changed.");
            }
            else if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Head x-rotation"))
            {
                // Eighteen pose buttons follow, one per body part and axis, each differing only in
                // the command string it stores.
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD+"Input number here.");
                PAP.addToCMDMap(player.toString(), "HXRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Head y-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "HYRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Head z-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "HZRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Torso x-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "TXRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Torso y-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "TYRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Torso z-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "TZRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Arm's x-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "ALXRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Arm's y-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "ALYRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Arm's z-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "ALZRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Arm's x-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "ARXRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Arm's y-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "ARYRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Arm's z-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "ARZRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Leg's x-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "LLXRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Leg's y-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "LLYRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Left Leg's z-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "LLZRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Leg's x-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "RLXRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Leg's y-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "RLYRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Change Right Leg's z-rotation"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Input number here.");
                PAP.addToCMDMap(player.toString(), "RLZRot");
                cis.addToMap(player, new Parser());
            }
            else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Move Stand with Player"))
            {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Move to location you want the stand to inhabit. Type anything in chat to set the stand location to your position. Type "+ChatColor.WHITE+"Cancel" + ChatColor.GOLD + " to cancel the action.");
                // mvmp is stored like the other commands; the prompt tells the player that any
                // chat line sets the stand to their position and that Cancel aborts, and the chat
                // handler carries this out.
                PAP.addToCMDMap(player.toString(), "mvmp");
                cis.addToMap(player, new Parser());
            }
            else
            {
                // Reached by any item with meta in the menu whose name matches no button; the
                // click stays cancelled.
                player.sendMessage(ChatColor.GOLD+"Nothing else here.");
            }
        }
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) //for initiating parsing of player's input
    {
        // The chat map is queried by player name, unlike the other maps keyed by
        // player.toString(); players without a pending handler chat normally.
        if(cis.PlayerInChat(event.getPlayer().getName()))
        {
            // Stand and command come from PAP under the same key InvenClick used. This event may
            // run off the main server thread, and the plugin instance is passed along to the
            // handler.
            cis.handleInput(event.getPlayer().getName(),event.getMessage(),event, plugin, PAP.getStand(event.getPlayer().toString()), PAP.getCmd(event.getPlayer().toString()));
        }
    }

    @EventHandler
    public void leftClicked(EntityDamageByEntityEvent e) //prevent user from punching armorstand unless holding a poisonous potato
    {
        // Only player hits on stands are filtered; a stand damaged by a mob or a projectile entity
        // is not checked here.
        if(e.getEntity() instanceof ArmorStand && e.getDamager() instanceof Player)
        {
            Player player = (Player)e.getDamager();
            // ItemStack.equals also compares amount and meta, so only a stack of exactly one plain
            // poisonous potato lets the hit through; holding two, or a renamed one, still cancels
            // the damage.
            ItemStack poisonpot = new ItemStack(Material.POISONOUS_POTATO);
            if(!player.getInventory().getItemInMainHand().equals(poisonpot))
            {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Pause flag per player.toString(): absent means the clone tool does nothing, false means
     * ready, and true means a placement just happened.
     */
    PauseEvent pe = new PauseEvent();

    @EventHandler
    public void onRightClick(PlayerInteractEvent e) //place a clone of the stored stand when right-clicking a block with the clone tool
    {
        Player player = e.getPlayer();
        // isPaused is only evaluated once contains confirms an entry, so the unboxing never meets
        // null.
        if(pe.contains(player.toString())&&!(pe.isPaused(player.toString())))
        {
            // Rebuilt on every interaction so isSimilar below can compare the held item against
            // the exact tool that InvenClick hands out.
            ItemStack cloneTool = new ItemStack(Material.STICK);
            ItemMeta ctM = cloneTool.getItemMeta();
            ctM.setDisplayName(ChatColor.WHITE + "Stand Clone Tool");
            ArrayList<String> loreC = new ArrayList<>();
            loreC.add(ChatColor.GRAY + "" + ChatColor.ITALIC + "Gives user armorstand with exact same settings.");
            ctM.setLore(loreC);
            ctM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            cloneTool.setItemMeta(ctM);
            // Only clicks on a block count, since the clone is placed relative to the clicked
            // block; clicks in air are ignored.
            if (e.getAction() == Action.RIGHT_CLICK_BLOCK)
            {
                if (player.getInventory().getItemInMainHand() != null && player.getInventory().getItemInMainHand().getItemMeta() != null)
                {
                    // isSimilar checks material, name, lore and flags but not amount, so a stack
                    // of several tools still works.
                    if (player.getInventory().getItemInMainHand().getItemMeta().getLore() != null && player.getInventory().getItemInMainHand().isSimilar(cloneTool))
                    {
                        if (asc.contains(player.toString()))
                        {
                            // The flag is set before spawning, so a further interaction event for
                            // the same click (Bukkit can fire one per hand) fails the pause check
                            // and places no second stand.
                            pe.addToPauseMap(player.toString(), true);
                            ArmorStand oldStand = asc.getStand(player.toString());
                            Location loc = e.getClickedBlock().getLocation();
                            // The clone faces the same way as the source stand, since a block
                            // location carries zero yaw and pitch.
                            loc.setYaw(oldStand.getLocation().getYaw());
                            loc.setPitch(oldStand.getLocation().getPitch());
                            // Block locations sit at the block's lower corner; adding 0.5, 1, 0.5
                            // centers the stand on top of the block, e.g. a block at (10, 64, -3)
                            // gives (10.5, 65, -2.5).
                            loc.add(0.5, 1, 0.5);
                            // Any reset that onPlace applies to the new stand is overwritten by
                            // the setters below, which copy the source's equipment, name, flags
                            // and all six poses.
                            ArmorStand newStand = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
                            newStand.setHelmet(oldStand.getHelmet());
                            newStand.setChestplate(oldStand.getChestplate());
                            newStand.setLeggings(oldStand.getLeggings());
                            newStand.setBoots(oldStand.getBoots());
                            newStand.setItemInHand(oldStand.getItemInHand());
                            newStand.setCustomName(oldStand.getCustomName());
                            newStand.setCustomNameVisible(oldStand.isCustomNameVisible());
                            newStand.setGlowing(oldStand.isGlowing());
                            newStand.setGravity(oldStand.hasGravity());
                            // Fire ticks and invulnerability are copied together, so a stand lit
                            // through Toggle Fire stays burning and unbreakable in the copy.
                            newStand.setFireTicks(oldStand.getFireTicks());
                            newStand.setInvulnerable(oldStand.isInvulnerable());
                            newStand.setSmall(oldStand.isSmall());
                            newStand.setBasePlate(oldStand.hasBasePlate());
                            newStand.setArms(oldStand.hasArms());
                            newStand.setVisible(oldStand.isVisible());
                            newStand.setHeadPose(oldStand.getHeadPose());
                            newStand.setBodyPose(oldStand.getBodyPose());
                            newStand.setLeftArmPose(oldStand.getLeftArmPose());
                            newStand.setRightArmPose(oldStand.getRightArmPose());
                            newStand.setLeftLegPose(oldStand.getLeftLegPose());
                            newStand.setRightLegPose(oldStand.getRightLegPose());
                            // unpause the clone tool a few ticks later so one click places only one stand
                            BukkitRunnable runnable = new BukkitRunnable()
                            {
                                @Override
                                public void run()
                                {
                                    pe.addToPauseMap(player.toString(), false);
                                }
                            };
                            // 5 ticks is a quarter second at the usual 20 ticks per second; until
                            // then the player's flag stays true and further clicks with the tool
                            // place nothing.
                            runnable.runTaskLater(plugin, 5L);
                        }
                    }
                }
            }
        }
    }
}
