// Stand-in.
package org.bukkit.plugin.java;

import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private String name;
	private Map<String, PluginCommand> commands;
	// The server passes plugin.yml's name and commands before onEnable.
	public final void init(String name, Map<String, PluginCommand> commands) {
		this.name = name;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public String getName() { return name; }
	/**
	 * Looks only in the map given to init, by lower-cased name.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

}
