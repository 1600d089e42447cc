// Stand-in: the direction is kept as the fireball's velocity.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityFireball;
import org.bukkit.Location;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class CraftFireball extends CraftEntity implements Fireball {

	public CraftFireball(Location location) { super(EntityType.FIREBALL, new EntityFireball(), location); }
	public EntityFireball getHandle() { return (EntityFireball) entity; }
	/**
	 * Stored as velocity; CraftBukkit sets the handle's acceleration instead.
	 */
	public void setDirection(Vector direction) { setVelocity(direction); }

}
