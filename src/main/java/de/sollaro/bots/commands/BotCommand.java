/*
 * Handles the bots command. The single argument remove, in any case, removes every bot registered
 * in Bot.BOTS and reports how many were removed. Any other arguments list each bot's type and
 * block position, or say that there are none. Every path returns true.
 */
package de.sollaro.bots.commands;

import de.sollaro.bots.util.Bot;

import java.util.ArrayList;

import net.minecraft.server.v1_8_R3.MathHelper;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public class BotCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1 && args[0].equalsIgnoreCase("remove")) {
			// Removed from a copy, because Bot.remove changes Bot.BOTS.
			ArrayList<Bot> bots = new ArrayList<>(Bot.BOTS.values());
			for(Bot bot : bots) {
				bot.remove();
			}
			sender.sendMessage("Removed " + bots.size() + " bots.");
			return true;
		}
		if(Bot.BOTS.isEmpty()) {
			sender.sendMessage("There are no bots.");
			return true;
		}
		//One line a bot: type and block position
		for(Entity botEntity : Bot.BOTS.keySet()) {
			Location loc = botEntity.getLocation();
			// MathHelper.floor rounds down, so x = -0.5 shows as -1 rather than the 0 a plain cast
			// would give.
			sender.sendMessage(Bot.BOTS.get(botEntity).getType() + " at " + MathHelper.floor(loc.getX()) + ", " + MathHelper.floor(loc.getY()) + ", " + MathHelper.floor(loc.getZ()));
		}
		return true;
	}

}
