/*
 * Turns the sending player into "Nicked". The player's profile properties are replaced by those of
 * a fresh profile with a fixed UUID, and the name is overwritten by reflection. The player is then
 * hidden from everyone and shown again 5 ticks later, followed by a respawn packet sent to that
 * player for the current world.
 */
package de.sollaro.bots.commands;

import com.mojang.authlib.GameProfile;

import de.sollaro.bots.Main;

import java.lang.reflect.Field;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.PacketPlayOutRespawn;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class NickCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players can be nicked.
		if(!(sender instanceof Player)) return false;
		final Player player = (Player) sender;
		// No name is given, and only this profile's properties are used; they are copied over the
		// player's own once those are cleared.
		GameProfile temp = new GameProfile(UUID.fromString("f6f3a530-6c39-4098-96a0-6bdf4f3afc70"), null);
		
		((CraftPlayer) player).getProfile().getProperties().clear();
		((CraftPlayer) player).getProfile().getProperties().putAll(temp.getProperties());
		
		//hackish way to change owners name
		try {
			// GameProfile has no setter for its name. If the reflection fails, the stack trace is
			// printed and the old name stays, while the hiding and respawn still run.
			Field name = GameProfile.class.getDeclaredField("name");
			name.setAccessible(true);
			name.set(((CraftPlayer) player).getProfile(), "Nicked");
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.hidePlayer(player);
		}
		new BukkitRunnable() {
			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.showPlayer(player);
				}
				// Dimension, difficulty, world type and game mode all come from the player's
				// current state, so the respawn keeps the client in the same world and mode.
				PacketPlayOutRespawn respawn = new PacketPlayOutRespawn(((CraftPlayer) player).getHandle().getWorld().worldProvider.getDimension(), ((CraftPlayer) player).getHandle().getWorld().getDifficulty(), ((CraftPlayer) player).getHandle().getWorld().worldData.getType(), ((CraftPlayer) player).getHandle().playerInteractManager.getGameMode());
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(respawn);
			}
		}.runTaskLater(Main.getInstance(), 5);
		return false;
	}

}
