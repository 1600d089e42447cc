// Stand-in.
package net.minecraft.server.v1_8_R3;

public class World {

	public final WorldProvider worldProvider = new WorldProvider();
	public final WorldData worldData = new WorldData();
	/**
	 * Always EASY here.
	 */
	public EnumDifficulty getDifficulty() { return EnumDifficulty.EASY; }

}
