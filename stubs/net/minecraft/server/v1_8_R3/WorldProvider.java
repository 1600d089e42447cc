// Stand-in: the overworld.
package net.minecraft.server.v1_8_R3;

public class WorldProvider {

	public int getDimension() { return 0; }

}
