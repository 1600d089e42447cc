// Stand-in: plain text, no formatting codes.
package org.bukkit.craftbukkit.v1_8_R3.util;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;

public class CraftChatMessage {

	public static IChatBaseComponent[] fromString(String message) {
		return new IChatBaseComponent[] {new IChatBaseComponent(message)};
	}

}
