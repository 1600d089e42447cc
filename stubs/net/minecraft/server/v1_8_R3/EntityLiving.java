// Stand-in.
package net.minecraft.server.v1_8_R3;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class EntityLiving extends Entity {

	private final Map<IAttribute, AttributeInstance> attributes = new HashMap<>();
	public final Map<MobEffectList, MobEffect> effects = new HashMap<>();
	private boolean sprinting;

	/**
	 * Here any attribute exists and starts at 0; the server gives null for an unregistered one and
	 * starts the others at their default.
	 */
	public AttributeInstance getAttributeInstance(IAttribute attribute) {
		return attributes.computeIfAbsent(attribute, key -> new AttributeInstance() {
			private double value;

			public void setValue(double value) { this.value = value; }

			public double getValue() { return value; }
		});
	}

	public boolean isSprinting() { return sprinting; }
	public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
	public boolean hasEffect(MobEffectList type) { return effects.containsKey(type); }
	public MobEffect getEffect(MobEffectList type) { return effects.get(type); }
	// A melee attack of 3 damage, unless the damage event is cancelled.
	public boolean r(Entity target) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(bukkitEntity, target.bukkitEntity, DamageCause.ENTITY_ATTACK, 3);
		Bukkit.getPluginManager().callEvent(event);
		if(event.isCancelled()) return false;
		LivingEntity living = (LivingEntity) target.bukkitEntity;
		living.setHealth(Math.max(0, living.getHealth() - event.getDamage()));
		return true;
	}

}
