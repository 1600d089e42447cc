// Stand-in.
package net.minecraft.server.v1_8_R3;

public class GenericAttributes {

	public static final IAttribute FOLLOW_RANGE = new IAttribute() {};
	public static final IAttribute MOVEMENT_SPEED = new IAttribute() {};

}
