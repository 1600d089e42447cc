// Stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public class Entity {

	private static int entityCount;
	private final int id = entityCount++;
	private final NBTTagCompound data = new NBTTagCompound();
	public float yaw;
	public CraftEntity bukkitEntity;
	public int getId() { return id; }
	// c writes the entity's state, such as Silent or ExplosionPower, and f reads it back.
	public boolean c(NBTTagCompound compound) {
		compound.putAll(data);
		return true;
	}

	public void f(NBTTagCompound compound) { data.putAll(compound); }

}
