/*
 * On join, sends the new player a tab list entry for every registered bot. It then installs the
 * packet handler on that player's connection, so later mob spawn packets for bots reach them as
 * player spawns.
 */
package de.sollaro.bots.listeners;

import de.sollaro.bots.util.Bot;
import de.sollaro.bots.util.PacketHandler;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		for(Entity botEntity : Bot.BOTS.keySet()) {
			Bot.BOTS.get(botEntity).addToTablist(e.getPlayer());
		}
		PacketHandler.init(e.getPlayer());
	}
	
}
