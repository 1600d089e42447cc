// Stand-in.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.*;
import org.bukkit.util.Vector;

public interface Entity {

	int getEntityId();
	EntityType getType();
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	List<Entity> getNearbyEntities(double x, double y, double z);
	boolean isOnGround();
	boolean isDead();
	void remove();
	String getCustomName();
	void setCustomName(String name);
	Vector getVelocity();
	void setVelocity(Vector velocity);

}
