// Stand-in. The channel's outbound messages are what the client received.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.*;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {

	public final Channel channel = new EmbeddedChannel(new ChannelDuplexHandler());
	public NetworkManager() { channel.pipeline().addLast("packet_handler", new ChannelDuplexHandler()); }

}
