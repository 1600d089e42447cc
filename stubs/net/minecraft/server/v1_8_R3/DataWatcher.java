// Stand-in.
package net.minecraft.server.v1_8_R3;

import java.util.*;

public class DataWatcher {

	private final Map<Integer, Object> values = new HashMap<>();

	public DataWatcher(Entity entity) {
	}

	/**
	 * Overwrites silently; the server throws on a duplicate index.
	 */
	public void a(int index, Object value) { values.put(index, value); }

}
