// Stand-in.
package net.minecraft.server.v1_8_R3;

public class MobEffect {

	private final int amplifier;
	public MobEffect(int amplifier) { this.amplifier = amplifier; }
	public int getAmplifier() { return amplifier; }

}
