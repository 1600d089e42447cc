// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldSettings.EnumGamemode;
import org.bukkit.*;
import org.bukkit.entity.*;

public class CraftPlayer extends CraftLivingEntity implements Player {

	private final GameProfile profile;
	private final Set<Player> hidden = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public CraftPlayer(GameProfile profile, Location location) {
		super(EntityType.PLAYER, new EntityPlayer(), location);
		this.profile = profile;
	}

	public EntityPlayer getHandle() { return (EntityPlayer) entity; }
	public GameProfile getProfile() { return profile; }
	public UUID getUniqueId() { return profile.getId(); }
	public GameMode getGameMode() { return GameMode.valueOf(getHandle().playerInteractManager.getGameMode().name()); }
	public void setGameMode(GameMode mode) { getHandle().playerInteractManager.setGameMode(EnumGamemode.valueOf(mode.name())); }
	/**
	 * Only tracks the set, sending no packets as CraftBukkit does.
	 */
	public void hidePlayer(Player player) { hidden.add(player); }
	public void showPlayer(Player player) { hidden.remove(player); }
	public boolean canSee(Player player) { return !hidden.contains(player); }
	/**
	 * Only records the text; CraftBukkit sends it to the client.
	 */
	public void sendMessage(String message) { messages.add(message); }

}
