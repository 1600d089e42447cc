// Stand-in.
package net.minecraft.server.v1_8_R3;

public class MobEffectList {

	public static final MobEffectList JUMP = new MobEffectList();

}
