// Stand-in.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON, ENDERMAN, FIREBALL, ARROW
}
