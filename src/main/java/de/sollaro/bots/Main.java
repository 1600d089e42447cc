/*
 * Registers the /botspawn, /bots and /nick executors and the bot and player listeners when the
 * plugin is enabled. It also keeps the plugin in a static field, which commands, listeners and Bot
 * read to schedule tasks.
 */
package de.sollaro.bots;

import de.sollaro.bots.commands.BotCommand;
import de.sollaro.bots.commands.BotSpawnCommand;
import de.sollaro.bots.commands.NickCommand;
import de.sollaro.bots.listeners.BotListener;
import de.sollaro.bots.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;
	
	@Override
	public void onEnable() {
		// Set before anything else, because getInstance returns null until this line has run.
		instance = this;
		// getCommand returns null for a name not declared in the plugin description, so each name
		// must be declared there.
		this.getCommand("botspawn").setExecutor(new BotSpawnCommand());
		this.getCommand("bots").setExecutor(new BotCommand());
		this.getCommand("nick").setExecutor(new NickCommand());
		
		//Listener
		Bukkit.getPluginManager().registerEvents(new BotListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
	}
	
	public static Main getInstance() {
		return instance;
	}
	
}
