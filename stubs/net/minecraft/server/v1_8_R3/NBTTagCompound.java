// Stand-in.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;

public class NBTTagCompound extends HashMap<String, Object> {

	public void setBoolean(String key, boolean value) { put(key, value); }
	public void setInt(String key, int value) { put(key, value); }
	public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }
	/**
	 * A stored value that is not an Integer throws ClassCastException here, where the server reads
	 * any number tag and gives 0 otherwise.
	 */
	public int getInt(String key) { return (Integer) getOrDefault(key, 0); }

}
