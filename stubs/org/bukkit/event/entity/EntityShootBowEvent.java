// Stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntityShootBowEvent extends EntityEvent {

	private final Entity projectile;

	public EntityShootBowEvent(LivingEntity shooter, Entity projectile) {
		super(shooter);
		this.projectile = projectile;
	}

	public LivingEntity getEntity() { return (LivingEntity) entity; }
	public Entity getProjectile() { return projectile; }

}
