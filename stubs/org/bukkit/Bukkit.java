// Stand-in.
package org.bukkit;

import java.util.Collection;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	public static CraftServer server;
	public static Collection<? extends Player> getOnlinePlayers() { return server.players; }
	/**
	 * The server doubles as scheduler and plugin manager.
	 */
	public static BukkitScheduler getScheduler() { return server; }
	public static PluginManager getPluginManager() { return server; }

}
