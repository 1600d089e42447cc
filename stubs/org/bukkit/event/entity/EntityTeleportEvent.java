// Stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class EntityTeleportEvent extends EntityEvent {

	/**
	 * Final, with no setters as Bukkit has.
	 */
	private final Location from, to;

	public EntityTeleportEvent(Entity entity, Location from, Location to) {
		super(entity);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() { return from; }
	public Location getTo() { return to; }

}
