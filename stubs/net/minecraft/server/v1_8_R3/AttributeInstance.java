// Stand-in.
package net.minecraft.server.v1_8_R3;

public interface AttributeInstance {

	void setValue(double value);
	double getValue();

}
