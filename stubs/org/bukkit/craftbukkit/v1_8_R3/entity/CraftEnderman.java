// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityLiving;
import org.bukkit.Location;
import org.bukkit.entity.*;

public class CraftEnderman extends CraftLivingEntity implements Enderman {

	/**
	 * The handle is a plain EntityLiving, not the EntityEnderman that CraftBukkit wraps.
	 */
	public CraftEnderman(Location location) { super(EntityType.ENDERMAN, new EntityLiving(), location); }

}
