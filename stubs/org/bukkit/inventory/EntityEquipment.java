// Stand-in.
package org.bukkit.inventory;

public interface EntityEquipment {

	void setItemInHand(ItemStack item);
	void setItemInHandDropChance(float chance);
	void setBoots(ItemStack item);
	void setBootsDropChance(float chance);
	void setLeggings(ItemStack item);
	void setLeggingsDropChance(float chance);
	void setChestplate(ItemStack item);
	void setChestplateDropChance(float chance);
	void setHelmet(ItemStack item);
	void setHelmetDropChance(float chance);

}
