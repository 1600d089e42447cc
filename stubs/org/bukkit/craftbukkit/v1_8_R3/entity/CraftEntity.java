// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {

	protected final net.minecraft.server.v1_8_R3.Entity entity;
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private String customName;
	private boolean dead;

	public CraftEntity(EntityType type, net.minecraft.server.v1_8_R3.Entity entity, Location location) {
		this.type = type;
		this.entity = entity;
		entity.bukkitEntity = this;
		teleport(location);
	}

	public int getEntityId() { return entity.getId(); }
	public EntityType getType() { return type; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }

	/**
	 * Always returns true, whereas CraftBukkit returns false for a dead or ridden entity.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		entity.yaw = location.getYaw();
		return true;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for(Entity other : getWorld().getEntities()) {
			Location offset = other.getLocation().subtract(location);
			if(other != this && Math.abs(offset.getX()) <= x && Math.abs(offset.getY()) <= y && Math.abs(offset.getZ()) <= z) nearby.add(other);
		}
		return nearby;
	}

	/**
	 * Always true here, unlike CraftBukkit, which reads the handle's onGround flag.
	 */
	public boolean isOnGround() { return true; }
	public boolean isDead() { return dead; }

	public void remove() {
		dead = true;
		((CraftWorld) getWorld()).entities.remove(this);
	}

	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name; }
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

}
