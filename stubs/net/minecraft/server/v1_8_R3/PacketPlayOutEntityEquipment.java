// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityEquipment implements Packet {

	private final int a, b;
	private final ItemStack c;

	public PacketPlayOutEntityEquipment(int entityId, int slot, ItemStack item) {
		a = entityId;
		b = slot;
		c = item;
	}

}
