// Stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {

	UUID getUniqueId();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	void hidePlayer(Player player);
	void showPlayer(Player player);
	boolean canSee(Player player);

}
