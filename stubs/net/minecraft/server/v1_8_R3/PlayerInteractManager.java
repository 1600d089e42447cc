// Stand-in.
package net.minecraft.server.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldSettings.EnumGamemode;

public class PlayerInteractManager {

	/**
	 * Starts at SURVIVAL here, while the server's manager starts at NOT_SET.
	 */
	private EnumGamemode gameMode = EnumGamemode.SURVIVAL;
	public EnumGamemode getGameMode() { return gameMode; }
	public void setGameMode(EnumGamemode gameMode) { this.gameMode = gameMode; }

}
