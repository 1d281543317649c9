package tld.sima.SimpleJavPlugin.Item;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds and opens the Armorstand GUI. Each row holds a Change button and the stand's piece beside
 * it (head, chest, legs, feet, hand in slots 1, 10, 19, 28, 37), then the x, y and z buttons of one
 * pose, then two other buttons. EventsClass.InvenClick matches the title and the button names.
 */
public class CustomInventory {
	private static final String[] EQUIPMENT = {"Head", "Chest", "Legs", "Feet", "Left Hand", "Right Hand"};
	private static final String[] POSES = {"Head", "Torso", "Left Arm's", "Right Arm's", "Left Leg's", "Right Leg's"};
	private static final String[] OTHERS = {"Clone Stand", "Toggle Size", "Name", "Invisibility", "Toggle Arms", "Toggle Fire",
			"Rotation", "Position", "Toggle Base", "Toggle Gravity", "Toggle Glow", "Move Stand with Player"};
	
	public void newInventory(Player player, ArmorStand stand) {
		Inventory inv = Bukkit.createInventory(player, 54, ChatColor.DARK_BLUE+"Armorstand GUI");
		ItemStack[] worn = {stand.getHelmet(), stand.getChestplate(), stand.getLeggings(), stand.getBoots(), stand.getItemInHand()};
		for(int row = 0; row < EQUIPMENT.length; row++) {
			inv.setItem(row*9, button(Material.ARMOR_STAND, "Change "+EQUIPMENT[row]));
			if(row < worn.length) {
				inv.setItem(row*9+1, worn[row]);
			}
			inv.setItem(row*9+3, button(Material.ARROW, "Change "+POSES[row]+" x-rotation"));
			inv.setItem(row*9+4, button(Material.ARROW, "Change "+POSES[row]+" y-rotation"));
			inv.setItem(row*9+5, button(Material.ARROW, "Change "+POSES[row]+" z-rotation"));
			inv.setItem(row*9+7, button(Material.PAPER, OTHERS[row*2]));
			inv.setItem(row*9+8, button(Material.PAPER, OTHERS[row*2+1]));
		}
		player.openInventory(inv);
	}
	
	//
	// An item named in white, as InvenClick compares it
	//
	private ItemStack button(Material type, String label) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.WHITE+label);
		item.setItemMeta(meta);
		return item;
	}
}
