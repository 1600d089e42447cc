// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutAnimation implements Packet {

	private final int a, b;

	public PacketPlayOutAnimation(Entity entity, int animation) {
		a = entity.getId();
		b = animation;
	}

}
