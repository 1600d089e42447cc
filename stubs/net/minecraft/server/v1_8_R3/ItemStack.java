// Stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;

public class ItemStack {

	private final Material item;
	public ItemStack(Material item) { this.item = item; }

}
