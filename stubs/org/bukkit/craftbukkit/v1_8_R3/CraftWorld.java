// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.*;
import net.minecraft.server.v1_8_R3.*;
import org.bukkit.*;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.entity.*;
import org.bukkit.entity.Entity;

public class CraftWorld implements World {

	public final List<Entity> entities = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	private final net.minecraft.server.v1_8_R3.World handle = new net.minecraft.server.v1_8_R3.World();
	public net.minecraft.server.v1_8_R3.World getHandle() { return handle; }

	public Entity spawnEntity(Location location, EntityType type) {
		// Any type other than enderman, fireball or arrow becomes a plain CraftLivingEntity here.
		CraftEntity entity = type == EntityType.ENDERMAN ? new CraftEnderman(location) : type == EntityType.FIREBALL ? new CraftFireball(location) : type == EntityType.ARROW ? new CraftEntity(type, new net.minecraft.server.v1_8_R3.Entity(), location) : new CraftLivingEntity(type, new EntityLiving(), location);
		entities.add(entity);
		for(Entity player : getEntities()) {
			if(player instanceof CraftPlayer) sendSpawn(entity, (CraftPlayer) player);
		}
		return entity;
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) { return clazz.cast(spawnEntity(location, EntityType.valueOf(clazz.getSimpleName().toUpperCase()))); }
	public List<Entity> getEntities() { return new ArrayList<>(entities); }
	/**
	 * Only the sound is kept; location, volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }

	// The entity tracker's part: a client is sent each mob's spawn.
	public void sendSpawn(Entity entity, CraftPlayer player) {
		if(entity instanceof CraftLivingEntity && !(entity instanceof CraftPlayer)) {
			player.getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(((CraftLivingEntity) entity).getHandle()));
		}
	}

}
