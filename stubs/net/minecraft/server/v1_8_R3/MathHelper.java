// Stand-in.
package net.minecraft.server.v1_8_R3;

public class MathHelper {

	/**
	 * Exact here; the server uses a lookup table.
	 */
	public static float sin(float value) { return (float) Math.sin(value); }
	public static float cos(float value) { return (float) Math.cos(value); }
	public static int floor(double value) { return (int) Math.floor(value); }

}
