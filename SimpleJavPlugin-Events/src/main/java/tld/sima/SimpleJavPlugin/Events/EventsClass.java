/*
 * Drives an in-game armor stand editor as a Bukkit listener. Right-clicking a stand with the stand
 * permission records that stand for the player and opens the GUI. Clicks in that GUI either change
 * the stand at once or record a pending command and a Parser so that the player's next chat
 * message is passed to ChatInputMap with the recorded stand and command. The Clone Stand button
 * stores the source stand and hands out a stick tool, and right-clicking a block with that tool
 * spawns a copy, guarded by a per-player pause flag. Other handlers zero the head and body poses
 * and turn off gravity on every newly spawned stand, and cancel player damage to stands unless the
 * player holds a poisonous potato.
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

public class EventsClass implements Listener {
	
	/**
	 * Looked up once from the plugin's main class and passed on to chat handling and to the
	 * delayed task scheduler.
	 */
	private Plugin plugin = Main.getPlugin(Main.class);
	
	//Reset poses and set gravity to false on spawned armor stands
		@EventHandler
		public void onPlace(EntitySpawnEvent e) {
			// Any armor stand spawn reaches this branch, whatever its cause; other entity types
			// pass through untouched.
			Entity entity = e.getEntity();
			if (entity instanceof ArmorStand) {
				ArmorStand stand = (ArmorStand)entity;
				// Fires for every armor stand spawn, including clones from the clone tool, so any
				// pose or gravity copied onto a new stand has to be applied after the spawn call.
				stand.setHeadPose(stand.getHeadPose().setX(0d).setY(0d).setZ(0d));
				stand.setBodyPose(stand.getBodyPose().setX(0d).setY(0d).setZ(0d));
				stand.setGravity(false);
			}
		}
		
		//Open custom GUI when an armor stand is right clicked
		@EventHandler
		public void onRightClick(PlayerInteractAtEntityEvent e) {
			Player player = e.getPlayer();
			if (e.getRightClicked() instanceof ArmorStand) {
				// Cancelled for every armor stand right-click, even without permission, so the
				// normal interaction that swaps equipment with the stand never runs.
				e.setCancelled(true);
				if (player.hasPermission("SimpleJavPlugin.stand")) {
					//Create new custom inventory
					CustomInventory i = new CustomInventory();
					ArmorStand stand = (ArmorStand)e.getRightClicked();
					// The stand is stored before the GUI opens, because later GUI clicks and chat
					// input find the target stand only through this entry.
					PAP.addToASMap(player.toString(), stand);
					i.newInventory(player, stand);
				}
			}
		}
		
		//Per-player chat input, stand/command and clone state
		private ChatInputMap cis = new ChatInputMap();
		/**
		 * Keyed by player.toString(), while the chat check in onPlayerChat looks players up by
		 * getName().
		 */
		private PlayerArmorstandPair PAP = new PlayerArmorstandPair();
		/**
		 * Holds the source stand chosen with the Clone Stand button, keyed by player.toString();
		 * the clone tool only works once an entry exists here.
		 */
		private ASClone asc = new ASClone();
		
		//Check if clicked inventory is the custom inventory (Armorstand GUI)
		@EventHandler
		public void InvenClick(InventoryClickEvent event) {
			// The GUI is recognised only by this coloured title, so the title used when building
			// the inventory must match it exactly.
			String prefix = ChatColor.DARK_BLUE+"Armorstand GUI";
			Player player = (Player)event.getWhoClicked();
			// Uses the same player.toString() key that onRightClick stored under, so it holds the
			// last stand this player opened; it is read before the inventory checks below.
			ArmorStand stand = PAP.getStand(player.toString());
			Inventory open = event.getClickedInventory();
			ItemStack item = event.getCurrentItem(); //clicked item
			
				// A click outside any inventory window gives a null clicked inventory, which ends
				// handling at once.
				if (open == null)
				{
					return;
				}
				if (open.getName().equals(prefix)) {
					// Cancelled before any button is handled, so buttons can never be taken out or
					// moved, whichever branch runs.
					event.setCancelled(true);
					if (item == null)
					{
						player.sendMessage("Clicked something null!");
						return;
					}
					// Every button is matched by display name, so an item without meta cannot be
					// one and is reported instead.
					if (item.hasItemMeta() == false) {
						player.sendMessage("Clicked something without meta!");
						return;
					}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Head")) {
						// Equipment buttons share one pattern: the item on the cursor becomes the
						// stand's equipment, and the piece it replaces goes back to the player
						// unless it is air.
						ItemStack cursorItem = event.getCursor();
						ItemStack air = new ItemStack(Material.AIR);
						if (!air.isSimilar(stand.getHelmet())) {
							player.getInventory().addItem(stand.getHelmet());}
						stand.setHelmet(cursorItem);
						player.sendMessage(ChatColor.GOLD+"Helmet set.");
						// Players with the clone permission get a copy of the placed item back, so
						// for them placing equipment keeps the item; others lose it from the
						// cursor.
						if (player.hasPermission("SimpleJavPlugin.clone")) {
							player.getInventory().addItem(cursorItem);}
						// Slots 1, 10, 19, 28 and 37 are nine apart, so in a nine-wide inventory
						// they line up in one column; each shows the piece its button just placed.
						open.setItem(1, cursorItem);
						// Emptying the cursor stack removes the item from the player's hand now
						// that it is on the stand.
						event.getCursor().setAmount(0);
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Chest")) {
						ItemStack cursorItem = event.getCursor();
						ItemStack air = new ItemStack(Material.AIR);
						if (!air.isSimilar(stand.getChestplate())) {
							player.getInventory().addItem(stand.getChestplate());}
						stand.setChestplate(cursorItem);
						player.sendMessage(ChatColor.GOLD+"Chest set.");
						if (player.hasPermission("SimpleJavPlugin.clone")) {
							player.getInventory().addItem(cursorItem);}
						open.setItem(10, cursorItem);
						event.getCursor().setAmount(0);
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Legs")) {
						ItemStack cursorItem = event.getCursor();
						ItemStack air = new ItemStack(Material.AIR);
						if (!air.isSimilar(stand.getLeggings())) {
							player.getInventory().addItem(stand.getLeggings());}
						stand.setLeggings(cursorItem);
						player.sendMessage(ChatColor.GOLD+"Legs set.");
						if (player.hasPermission("SimpleJavPlugin.clone")) {
							player.getInventory().addItem(cursorItem);}
						open.setItem(19, cursorItem);
						event.getCursor().setAmount(0);
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Feet")) {
						ItemStack cursorItem = event.getCursor();
						ItemStack air = new ItemStack(Material.AIR);
						if (!air.isSimilar(stand.getBoots())) {
							player.getInventory().addItem(stand.getBoots());}
						stand.setBoots(cursorItem);
						player.sendMessage(ChatColor.GOLD+"Boots set.");
						if (player.hasPermission("SimpleJavPlugin.clone")) {
							player.getInventory().addItem(cursorItem);}
						open.setItem(28, cursorItem);
						event.getCursor().setAmount(0);
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Hand")) {
						ItemStack cursorItem = event.getCursor();
						ItemStack air = new ItemStack(Material.AIR);
						if (!air.isSimilar(stand.getItemInHand())) {
							player.getInventory().addItem(stand.getItemInHand());}
						stand.setItemInHand(cursorItem);
						player.sendMessage(ChatColor.GOLD+"Left Hand set.");
						if (player.hasPermission("SimpleJavPlugin.clone")) {
							player.getInventory().addItem(cursorItem);}
						open.setItem(37, cursorItem);
						event.getCursor().setAmount(0);
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Hand")) {
						player.sendMessage(ChatColor.GOLD + "Not implemented yet!");
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Clone Stand")) {
						if (player.hasPermission("SimpleJavPlugin.clone")) {
							// Adding the player unpaused is what lets the clone branch in the
							// PlayerInteractEvent handler run, since that branch requires an entry
							// here.
							pe.addToPauseMap(player.toString(), false);
							// Name, lore and flags must stay identical to the tool built in the
							// PlayerInteractEvent handler, since that handler recognises the tool
							// with isSimilar.
							ItemStack cloneTool = new ItemStack(Material.STICK);
							ItemMeta ctM = cloneTool.getItemMeta();
							ctM.setDisplayName(ChatColor.WHITE+"Stand Clone Tool");
							ArrayList<String> loreC = new ArrayList<String>();
							loreC.add(ChatColor.GRAY+""+ChatColor.ITALIC+"Gives user armorstand with exact same settings.");
							ctM.setLore(loreC);
							ctM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
							cloneTool.setItemMeta(ctM);
							// Checking the inventory first stops repeated presses from handing out
							// several tools.
							if (!player.getInventory().contains(cloneTool)) {
								player.getInventory().addItem(cloneTool);}
							// Storing the stand replaces any earlier source for this player, so
							// the tool always copies the stand most recently chosen.
							asc.addToASMap(player.toString(), stand);
						} else {
							player.sendMessage(ChatColor.RED+""+ChatColor.ITALIC+"You're in survival, no duping naughty!");
						}
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Size")) {
						stand.setSmall(!stand.isSmall());
						player.sendMessage(ChatColor.GOLD + "Size changed.");
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Name")) {
						// Chat-driven buttons share one pattern: close the GUI, prompt, store a
						// command key in PAP, then register a fresh Parser in cis so the next chat
						// message is routed to handleInput.
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input a name here. Set to " + ChatColor.WHITE + "N/A" + ChatColor.GOLD + " to clear the name.");
						PAP.addToCMDMap(player.toString(), "Name");
						cis.addToMap(player, new Parser());
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Invisibility")) {
						stand.setVisible(!stand.isVisible());
						player.sendMessage(ChatColor.GOLD + "Visibility changed.");
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Arms")) {
						stand.setArms(!stand.hasArms());
						player.sendMessage(ChatColor.GOLD + "Arm status changed.");
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Fire")) {
						// The printed value goes to the server console each time the button is
						// pressed.
						int onFire = stand.getFireTicks();
						System.out.println(onFire);
						// Only a value of exactly -1 counts as not burning; any other value sends
						// the stand to the else branch, which clears the fire and invulnerability.
						if (onFire == -1) {
							// Invulnerability is switched on together with the fire, and switched
							// off again together with it in the else branch.
							stand.setInvulnerable(true);
							stand.setFireTicks(1999999999);
						} else {
							stand.setInvulnerable(false);
							stand.setFireTicks(-1);
						}
						player.sendMessage(ChatColor.GOLD + "Fire status changed.");
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "Rot");
						cis.addToMap(player, new Parser());
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Position")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number in format: " + ChatColor.GREEN + "'X Y Z'"+ ChatColor.GOLD +" here. eg. "+ChatColor.GREEN+"0.1 1 0");
						PAP.addToCMDMap(player.toString(), "Pos");
						cis.addToMap(player, new Parser());
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Base")) {
						stand.setBasePlate(!stand.hasBasePlate());
						player.sendMessage(ChatColor.GOLD + "Base Toggled.");
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Gravity")) {
						stand.setGravity(!stand.hasGravity());
						player.sendMessage(ChatColor.GOLD + "Gravity changed.");
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Toggle Glow")) {
						stand.setGlowing(!stand.isGlowing());
						player.sendMessage(ChatColor.GOLD + "Glowing changed.");
					} 
					  else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Head x-rotation")) {
						// The command keys stored here name the limb and axis, for example HXRot
						// for the head's x axis and ALZRot for the left arm's z axis; handleInput
						// receives the key through PAP.getCmd.
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "HXRot");
						cis.addToMap(player, new Parser());} 
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Head y-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "HYRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Head z-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "HZRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Torso x-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "TXRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Torso y-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "TYRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Torso z-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "TZRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Arm's x-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "ALXRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Arm's y-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "ALYRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Arm's z-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "ALZRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Arm's x-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "ARXRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Arm's y-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "ARYRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Arm's z-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "ARZRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Leg's x-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "LLXRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Leg's y-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "LLYRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Left Leg's z-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "LLZRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Leg's x-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "RLXRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Leg's y-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "RLYRot");
						cis.addToMap(player, new Parser());}
					else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Change Right Leg's z-rotation")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Input number here.");
						PAP.addToCMDMap(player.toString(), "RLZRot");
						cis.addToMap(player, new Parser());
					} else if (item.getItemMeta().getDisplayName().equals(ChatColor.WHITE+"Move Stand with Player")) {
						player.closeInventory();
						player.sendMessage(ChatColor.GOLD + "Move to location you want the stand to inhabit. Type anything in chat to set the stand location to your position. Type " + ChatColor.WHITE +"Cancel" + ChatColor.GOLD + " to cancel the action.");
						PAP.addToCMDMap(player.toString(), "mvmp");
						cis.addToMap(player, new Parser());
					} else {
						//unknown item...
						player.sendMessage(ChatColor.GOLD + "Nothing else here.");
					}
					
			}
		}
	
	//Chat input parser
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		// The chat check uses getName() while the stand and the command are fetched by toString(),
		// so both keys must refer to the same player's entries.
		if (cis.PlayerInChat(event.getPlayer().getName())) {
			// Stand and command are read from PAP at chat time, so they reflect the last stand
			// opened and the last button pressed before the message was sent.
			cis.handleInput(event.getPlayer().getName(),event.getMessage(), event, plugin, PAP.getStand(event.getPlayer().toString()), PAP.getCmd(event.getPlayer().toString()));
		}
	}
	
	//Event that prevents user from breaking the entity except with poisonpotato
	@EventHandler
	public void leftClicked(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof ArmorStand && event.getDamager() instanceof Player) {
			Player player = (Player)event.getDamager();
			// ItemStack equality compares type, amount and meta, so only a single plain potato
			// matches; holding a stack of two, for example, still cancels the hit.
			ItemStack poisonpot = new ItemStack(Material.POISONOUS_POTATO);
			// Only player hits on stands are filtered, so damage from other sources is left alone.
			if (!player.getInventory().getItemInMainHand().equals(poisonpot)) {event.setCancelled(true);}
		}
	}
	
	//Per-player pause state for the clone tool
	PauseEvent pe = new PauseEvent();
	
	/**
	 * Spawns a copy of the stored source stand on top of the clicked block when the player
	 * right-clicks it holding the clone tool.
	 */
	@EventHandler
	public void onRightClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// The flag is set before the clone spawns and cleared five ticks later, so a second
		// interact event for the same click, such as one per hand, does not spawn a second stand.
		if (pe.contains(player.toString()) && !pe.isPaused(player.toString())) {
		// Rebuilt on every interact so that isSimilar below can compare it with the held item; it
		// must match the tool handed out from the GUI.
		ItemStack cloneTool = new ItemStack(Material.STICK);
		ItemMeta ctM = cloneTool.getItemMeta();
		ctM.setDisplayName(ChatColor.WHITE+"Stand Clone Tool");
		ArrayList<String> loreC = new ArrayList<String>();
		loreC.add(ChatColor.GRAY+""+ChatColor.ITALIC+"Gives user armorstand with exact same settings.");
		ctM.setLore(loreC);
		ctM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		cloneTool.setItemMeta(ctM);
		// Only block clicks spawn a clone, because the spawn location comes from the clicked
		// block.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The null checks on the held item, its meta and its lore come first, so isSimilar and
			// the source lookup only run when the held item has lore.
			if (player.getInventory().getItemInMainHand() != null 
					&& player.getInventory().getItemInMainHand().getItemMeta() != null 
					&& player.getInventory().getItemInMainHand().getItemMeta().getLore() != null 
					&& player.getInventory().getItemInMainHand().isSimilar(cloneTool) && asc.contains(player.toString())) {
				// Pausing here, before the spawn, means that any further interact event arriving
				// within the next five ticks fails the isPaused check above.
				pe.addToPauseMap(player.toString(), true);
				ArmorStand oldStand = asc.getStand(player.toString());
				// A block location is its lower corner, so the offset below moves the spawn to the
				// centre of the block's top face: a block at 10, 64, -3 spawns the stand at 10.5,
				// 65, -2.5.
				Location loc = event.getClickedBlock().getLocation();
				// Yaw and pitch come from the source stand, so the copy faces the same way.
				loc.setYaw(oldStand.getLocation().getYaw());
				loc.setPitch(oldStand.getLocation().getPitch());
				loc.add(0.5,1,0.5);
				// Spawning triggers onPlace, which zeroes the head and body poses and turns
				// gravity off, so every property copied below overrides those reset values.
				ArmorStand newStand = (ArmorStand)loc.getWorld().spawnEntity(loc,EntityType.ARMOR_STAND);
				newStand.setHelmet(oldStand.getHelmet());
				newStand.setChestplate(oldStand.getChestplate());
				newStand.setLeggings(oldStand.getLeggings());
				newStand.setBoots(oldStand.getBoots());
				newStand.setItemInHand(oldStand.getItemInHand());
				newStand.setCustomName(oldStand.getCustomName());
				newStand.setCustomNameVisible(oldStand.isCustomNameVisible());
				newStand.setGlowing(oldStand.isGlowing());
				newStand.setGravity(oldStand.hasGravity());
				// Fire ticks and invulnerability are copied together so that a burning source
				// gives a burning, invulnerable copy, matching the Toggle Fire button.
				newStand.setFireTicks(oldStand.getFireTicks());
				newStand.setInvulnerable(oldStand.isInvulnerable());
				newStand.setSmall(oldStand.isSmall());
				newStand.setBasePlate(oldStand.hasBasePlate());
				newStand.setArms(oldStand.hasArms());
				newStand.setVisible(oldStand.isVisible());
				// The six pose setters restore all limb poses, including the head and body poses
				// that onPlace zeroed during the spawn.
				newStand.setHeadPose(oldStand.getHeadPose());
				newStand.setBodyPose(oldStand.getBodyPose());
				newStand.setLeftArmPose(oldStand.getLeftArmPose());
				newStand.setRightArmPose(oldStand.getRightArmPose());
				newStand.setLeftLegPose(oldStand.getLeftLegPose());
				newStand.setRightLegPose(oldStand.getRightLegPose());
				//Clear the pause flag a few ticks later
				BukkitRunnable runnable = new BukkitRunnable() {
					public void run() {
						pe.addToPauseMap(player.toString(), false);
					}
				};
				// The pause is lifted five ticks later, after which the next right-click with the
				// tool can spawn another copy.
				runnable.runTaskLater(plugin, 5L);
			}
		}
		}
	}
	
}
