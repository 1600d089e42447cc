// Stand-in: plain text.
package net.minecraft.server.v1_8_R3;

public class IChatBaseComponent {

	private final String text;
	public IChatBaseComponent(String text) { this.text = text; }

}
