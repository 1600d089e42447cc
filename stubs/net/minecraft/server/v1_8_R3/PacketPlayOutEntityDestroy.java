// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy implements Packet {

	private final int[] a;
	public PacketPlayOutEntityDestroy(int... entityIds) { a = entityIds; }

}
