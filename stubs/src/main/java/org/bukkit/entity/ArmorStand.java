// Stand-in for the Bukkit server API: an armor stand, its equipment, flags and poses.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {
    private ItemStack helmet, chestplate, leggings, boots, itemInHand;
    private boolean small, arms, visible = true, basePlate = true;
    /**
     * Every pose starts at zero, unlike a vanilla armor stand, whose arms and legs start slightly
     * angled.
     */
    private EulerAngle headPose = EulerAngle.ZERO, bodyPose = EulerAngle.ZERO, leftArmPose = EulerAngle.ZERO,
            rightArmPose = EulerAngle.ZERO, leftLegPose = EulerAngle.ZERO, rightLegPose = EulerAngle.ZERO;

    public ArmorStand(Location location) {
        super("Armor Stand", location);
    }

    /** Equipment is stored and read as copies; an empty slot reads as AIR. */
    private static ItemStack copy(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR) : item.clone();
    }

    public ItemStack getHelmet() { return copy(helmet); }
    public void setHelmet(ItemStack item) { helmet = copy(item); }
    public ItemStack getChestplate() { return copy(chestplate); }
    public void setChestplate(ItemStack item) { chestplate = copy(item); }
    public ItemStack getLeggings() { return copy(leggings); }
    public void setLeggings(ItemStack item) { leggings = copy(item); }
    public ItemStack getBoots() { return copy(boots); }
    public void setBoots(ItemStack item) { boots = copy(item); }
    public ItemStack getItemInHand() { return copy(itemInHand); }
    public void setItemInHand(ItemStack item) { itemInHand = copy(item); }

    public boolean isSmall() { return small; }
    public void setSmall(boolean small) { this.small = small; }
    public boolean hasArms() { return arms; }
    public void setArms(boolean arms) { this.arms = arms; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean hasBasePlate() { return basePlate; }
    public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }

    public EulerAngle getHeadPose() { return headPose; }
    public void setHeadPose(EulerAngle pose) { headPose = pose; }
    public EulerAngle getBodyPose() { return bodyPose; }
    public void setBodyPose(EulerAngle pose) { bodyPose = pose; }
    public EulerAngle getLeftArmPose() { return leftArmPose; }
    public void setLeftArmPose(EulerAngle pose) { leftArmPose = pose; }
    public EulerAngle getRightArmPose() { return rightArmPose; }
    public void setRightArmPose(EulerAngle pose) { rightArmPose = pose; }
    public EulerAngle getLeftLegPose() { return leftLegPose; }
    public void setLeftLegPose(EulerAngle pose) { leftLegPose = pose; }
    public EulerAngle getRightLegPose() { return rightLegPose; }
    public void setRightLegPose(EulerAngle pose) { rightLegPose = pose; }
}
