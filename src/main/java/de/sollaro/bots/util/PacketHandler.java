package de.sollaro.bots.util;

import de.sollaro.bots.Main;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PacketHandler {

	public static void init(final Player player) {
		Channel channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
		// Installed once per channel. The handler name includes the plugin name, so a repeated
		// call does not add a duplicate.
		if(channel.pipeline().get(Main.getInstance().getName() + "_packetHandler") != null) return;
		// Placed before the server's packet_handler, so every outgoing packet passes through it.
		channel.pipeline().addBefore("packet_handler", Main.getInstance().getName() + "_packetHandler", new ChannelDuplexHandler() {
			@Override
			public void write(ChannelHandlerContext context, Object packet, ChannelPromise channelPromise) throws Exception {
				// A mob spawn packet for a registered bot is swapped for its player spawn packet,
				// so later re-sends also show a player. Only registered bots are searched, as the
				// world's entity list is not safe to read on this network thread.
				if(packet instanceof PacketPlayOutSpawnEntityLiving) {
					PacketPlayOutSpawnEntityLiving spawnPacket = (PacketPlayOutSpawnEntityLiving) packet;
					Field field = spawnPacket.getClass().getDeclaredField("a");
					field.setAccessible(true);
					int entityID = field.getInt(spawnPacket);
					Entity botEntity = null;
					for(Entity entity : Bot.BOTS.keySet()) {
						if(entity.getEntityId() != entityID) continue;
						botEntity = entity;
					}
					if(botEntity == null || !Bot.BOTS.containsKey(botEntity)) {
						super.write(context, packet, channelPromise);
						return;
					}
					Bot bot = Bot.BOTS.get(botEntity);
					super.write(context, bot.getSpawnPacket(), channelPromise);				
				} else {
					super.write(context, packet, channelPromise);
				}
			}
		});
	}
	
}
