// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet {

	private final int a;
	/**
	 * Keeps only the id; the server's packet also carries type, position and metadata.
	 */
	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) { a = entity.getId(); }

}
