/*
 * Maps each bot kind to the entity type its mob is spawned as. ARCHER and MAGE share the skeleton
 * and differ only through BotType checks in Bot and BotListener.
 */
package de.sollaro.bots.util;

import org.bukkit.entity.EntityType;

public enum BotType {

	MILI(EntityType.ZOMBIE),
	ARCHER(EntityType.SKELETON),
	MAGE(EntityType.SKELETON),
	TELEPORTER(EntityType.ENDERMAN);
	
	private EntityType type;
	
	private BotType(EntityType type) {
		this.type = type;
	}
	
	public EntityType getType() {
		return this.type;
	}
	
}
