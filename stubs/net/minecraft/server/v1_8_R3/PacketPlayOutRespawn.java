// Stand-in.
package net.minecraft.server.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldSettings.EnumGamemode;

public class PacketPlayOutRespawn implements Packet {

	private final int a;
	private final EnumDifficulty b;
	private final EnumGamemode c;
	private final WorldType d;

	public PacketPlayOutRespawn(int dimension, EnumDifficulty difficulty, WorldType worldType, EnumGamemode gameMode) {
		a = dimension;
		b = difficulty;
		c = gameMode;
		d = worldType;
	}

}
