// Stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class EntityPlayer extends EntityLiving {

	public final PlayerConnection playerConnection = new PlayerConnection();
	public final PlayerInteractManager playerInteractManager = new PlayerInteractManager();
	public World getWorld() { return ((CraftWorld) bukkitEntity.getWorld()).getHandle(); }

}
