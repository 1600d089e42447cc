/*
 * Spawns a Bot at a player's location when that player runs the command. The bot gets a new
 * profile with a random UUID and the name "Bot", carrying a copy of the sender's profile
 * properties, and an optional argument picks its BotType.
 */
package de.sollaro.bots.commands;

import com.mojang.authlib.GameProfile;

import de.sollaro.bots.util.Bot;
import de.sollaro.bots.util.BotType;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class BotSpawnCommand implements CommandExecutor {

	public static HashMap<Integer, GameProfile> BOT_IDS = new HashMap<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) return false;
		Player p = (Player) sender;
		GameProfile profile = new GameProfile(UUID.randomUUID(), "Bot");
		profile.getProperties().clear();
		profile.getProperties().putAll(((CraftPlayer) p).getProfile().getProperties());
		BotType type = BotType.MILI;
		// Only a single argument is read, case-insensitively: "bow" gives ARCHER, so "/botspawn
		// BOW" spawns a skeleton archer, while any other word or argument count keeps MILI.
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("mili")) type = BotType.MILI;
			if(args[0].equalsIgnoreCase("bow")) type = BotType.ARCHER;
			if(args[0].equalsIgnoreCase("mage")) type = BotType.MAGE;
			if(args[0].equalsIgnoreCase("teleporter")) type = BotType.TELEPORTER;
		}
		//Start bot spawn:
		new Bot(profile).spawn(p.getLocation(), type);
		return false;
	}

}
