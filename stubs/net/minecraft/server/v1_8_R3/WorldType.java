// Stand-in.
package net.minecraft.server.v1_8_R3;

public class WorldType {

	public static final WorldType NORMAL = new WorldType();

}
