// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {

	public final NetworkManager networkManager = new NetworkManager();
	public void sendPacket(Packet packet) { networkManager.channel.writeAndFlush(packet); }

}
