package tld.sima.SimpleJavPlugin.Events;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import tld.sima.SimpleJavPlugin.Item.CustomInventory;

/**
 * Handles the chat line typed after an editor command was picked: applies it to the stored armor
 * stand, then reopens the editor.
 */
public class Parser extends ChatInputStuff{

	/**
	 * The player is removed from cmdChat before the command runs, so each prompt takes exactly one
	 * chat line. Input that does not parse is ignored without a message.
	 */
	@Override
	public void handleInput(ChatInputMap cmdChat, String p, String s, AsyncPlayerChatEvent e, Plugin plugin, ArmorStand as, String cmd) {
		//
		// Cancel the chat message so the input isn't broadcast
		//
		e.setCancelled(true);
		//
		// Remove the player from the HashMap
		//
		cmdChat.removePlayer(p);
		//
		// Grab the player
		//
		Player pl = Bukkit.getPlayer(p); 
		//
		// Need an instance of the Inventory
		//
		CustomInventory i = new CustomInventory();
		//
		// The chat event comes off the main server thread, so the command runs on it a tick later.
		//
		new BukkitRunnable() {
		@Override
		public void run() {
		//
		// Handle the commands.
		//
		if(cmd == "Name") {
			// Exact, case-sensitive match: "N/A" clears and hides the name, but "n/a" becomes the
			// name.
			if(s.equals("N/A")) {
				as.setCustomName("");
				as.setCustomNameVisible(false);
			}else {
				as.setCustomNameVisible(true);
				// '&' codes become colours, e.g. "&cBob" shows a red "Bob". The reply repeats the
				// raw text.
				as.setCustomName(ChatColor.translateAlternateColorCodes('&', s));
				pl.sendMessage(ChatColor.GOLD + "Name changed to: " + s);
			}
		}else if(cmd == "Rot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				// This parse only checks the input. The value is parsed again when applied.
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}			
			//
			// Set the Yaw to the parsed String if it's a float
			//
			if(valid) {
				float f = Float.parseFloat(s);
				// Only one 360 is added: -90 becomes 270, but -400 becomes -40. Values above 360
				// are kept as typed.
				if(f < 0) {
					f = f + 360;
				}
				// Writes the current pitch to the server console only.
				System.out.println(as.getLocation().getPitch());
				// Changing loc alone does not move the stand. The teleport below applies the new
				// yaw.
				Location loc = as.getLocation();
				loc.setYaw(f);
				as.teleport(loc);
			}
		}else if(cmd == "Pos") {
			String delims = "[ ]";
			// Splits on single spaces, so a double or leading space gives an empty token. That
			// token fails to parse and the input is rejected.
			String[] tokens = s.split(delims);
			boolean valid = true;
			// Exactly three numbers are required: x, y and z offsets.
			if(tokens.length == 3) {
				//
				// Check if the String is a float
				//
				for(int j = 0; j < tokens.length; j++) {
					try	{
						Double.parseDouble(tokens[j]);
					}catch( NumberFormatException e1 ){
						valid = false;
						break;
					}
				}
			}else {
				valid = false;
			}			
			//
			// Change the Armorstand position by parsed coordinates if valid
			//
			if(valid) {
				//
				// Location to be teleported to
				//
				// Adding because it's a relative position
				//
				Location loc = as.getLocation();
				// Offsets add to the current position: a stand at x=10 given "2 0 -1" ends at x=12
				// and z-1.
				loc.setX(loc.getX() + Double.parseDouble(tokens[0]));
				loc.setY(loc.getY() + Double.parseDouble(tokens[1]));
				loc.setZ(loc.getZ() + Double.parseDouble(tokens[2]));
				as.teleport(loc);
				pl.sendMessage(ChatColor.GOLD + "Armorstand location changed");
			}
		}else if(cmd == "HXRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Headrotation on the X Axis to the parsed String if it's a float
			//
			if(valid) {
				// Input is in degrees and converted to radians: 90 gives about 1.571. EulerAngle
				// is immutable, so the returned angle must be passed back to the setter.
				as.setHeadPose(as.getHeadPose().setX((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "HYRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Headrotation on the Y Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setHeadPose(as.getHeadPose().setY((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "HZRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Headrotation on the Z Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setHeadPose(as.getHeadPose().setZ((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "TXRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Torsorotation on the X Axis to the parsed String if it's a float
			//
			if(valid) {
				// Same degree-to-radian conversion as the head pose.
				as.setBodyPose(as.getBodyPose().setX((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "TYRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Torsorotation on the Y Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setBodyPose(as.getBodyPose().setY((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "TZRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Torsorotation on the Z Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setBodyPose(as.getBodyPose().setZ((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "ALXRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Left ArmRotation on the X Axis to the parsed String if it's a float
			//
			if(valid) {
				// Same degree-to-radian conversion as the head pose.
				as.setLeftArmPose(as.getLeftArmPose().setX((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "ALYRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Left ArmRotation on the Y Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setLeftArmPose(as.getLeftArmPose().setY((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "ALZRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Left ArmRotation on the Z Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setLeftArmPose(as.getLeftArmPose().setZ((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "ARXRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Right ArmRotation on the X Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setRightArmPose(as.getRightArmPose().setX((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "ARYRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Right ArmRotation on the Y Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setRightArmPose(as.getRightArmPose().setY((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "ARZRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Right ArmRotation on the Z Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setRightArmPose(as.getRightArmPose().setZ((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "LLXRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Left LegRotation on the X Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setLeftLegPose(as.getLeftLegPose().setX((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "LLYRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Left LegRotation on the Y Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setLeftLegPose(as.getLeftLegPose().setY((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "LLZRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Left LegRotation on the Z Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setLeftLegPose(as.getLeftLegPose().setZ((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "RLXRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Right LegRotation on the X Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setRightLegPose(as.getRightLegPose().setX((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "RLYRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Right LegRotation on the Y Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setRightLegPose(as.getRightLegPose().setY((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "RLZRot") {
			boolean valid = true;
			//
			// Check If the String is a float
			//
			try	{
				Double.parseDouble(s);
			}catch( NumberFormatException e1 ){
				valid = false;
			}
			//
			// Set the Right LegRotation on the Z Axis to the parsed String if it's a float
			//
			if(valid) {
				as.setRightLegPose(as.getRightLegPose().setZ((Double.parseDouble(s) * Math.PI) / 180));
			}
		}else if(cmd == "mvmp" && !s.equalsIgnoreCase("Cancel")) {
			//
			//	Move Armorstand to where you currently are
			//
			Location loc = pl.getLocation();
			// The teleport must come first: the head yaw below subtracts the stand's new yaw.
			as.teleport(loc);
			//
			// Set Rotation to the Current Player Rotation
			//
			as.setHeadPose(as.getHeadPose().setX((pl.getLocation().getPitch() * Math.PI) / 180));
			// Head yaw is set relative to the body: player yaw 90 and stand yaw 30 give 60
			// degrees, about 1.047 radians.
			as.setHeadPose(as.getHeadPose().setY(((pl.getLocation().getYaw() - as.getLocation().getYaw()) * Math.PI) / 180));
		}
		// Runs after every command, including invalid input and "Cancel", so the editor always
		// reopens.
		i.newInventory(pl, as);
		}
		}.runTask(plugin);
		
	}

	/**
	 * Uses the player name as the key, like the String overload.
	 */
	@Override
	public void handleInput(ChatInputMap cmdChat, Player p, String s, AsyncPlayerChatEvent e, Plugin plugin,
			ArmorStand as, String cmd) {
		this.handleInput(cmdChat, p.getName(), s, e, plugin, as, cmd);
		
	}

	/**
	 * This handler holds nothing to release.
	 */
	@Override
	public void cleanup() {
		
	}

	
	

}
