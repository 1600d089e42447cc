// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.lang.reflect.Proxy;
import java.util.*;
import net.minecraft.server.v1_8_R3.EntityLiving;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {

	// Equipment by setter name without "set": "Helmet", "HelmetDropChance" and so on.
	public final Map<String, Object> equipment = new HashMap<>();
	private double health = 20, maxHealth = 20;
	public CraftLivingEntity(EntityType type, EntityLiving entity, Location location) { super(type, entity, location); }
	public EntityLiving getHandle() { return (EntityLiving) entity; }

	public EntityEquipment getEquipment() {
		return (EntityEquipment) Proxy.newProxyInstance(EntityEquipment.class.getClassLoader(), new Class<?>[] {EntityEquipment.class}, (proxy, method, args) -> equipment.put(method.getName().substring(3), args[0]));
	}

	public boolean isDead() { return super.isDead() || health <= 0; }
	public double getHealth() { return health; }

	// Whoever kills the entity calls the death event.
	public void setHealth(double health) {
		if(health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		this.health = health;
	}

	public double getMaxHealth() { return maxHealth; }
	/**
	 * Unlike CraftBukkit, accepts any value and never lowers current health to it.
	 */
	public void setMaxHealth(double health) { maxHealth = health; }
	/**
	 * Always 0, unlike CraftBukkit, which reads the handle's counter.
	 */
	public int getNoDamageTicks() { return 0; }

}
