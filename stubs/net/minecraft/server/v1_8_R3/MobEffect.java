// Stand-in.
package net.minecraft.server.v1_8_R3;

public class MobEffect {

	private int amplifier;
	public int getAmplifier() { return amplifier; }

}
