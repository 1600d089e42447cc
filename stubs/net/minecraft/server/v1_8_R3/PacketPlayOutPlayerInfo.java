// Stand-in.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.v1_8_R3.WorldSettings.EnumGamemode;

public class PacketPlayOutPlayerInfo implements Packet {

	private EnumPlayerInfoAction a;
	private final List<PlayerInfoData> b = new ArrayList<>();

	/**
	 * Only two of the server's five actions exist here.
	 */
	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}

	public class PlayerInfoData {

		private final GameProfile a;
		private final int b;
		private final EnumGamemode c;
		private final IChatBaseComponent d;

		public PlayerInfoData(GameProfile profile, int ping, EnumGamemode gameMode, IChatBaseComponent displayName) {
			a = profile;
			b = ping;
			c = gameMode;
			d = displayName;
		}

	}

}
