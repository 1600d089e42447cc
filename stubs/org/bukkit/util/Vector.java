// Stand-in.
package org.bukkit.util;

public class Vector implements Cloneable {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	public Vector multiply(float factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector clone() { return new Vector(x, y, z); }

}
