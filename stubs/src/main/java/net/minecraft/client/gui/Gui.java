// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Gui (host stand-in, see README).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
	protected final Minecraft f_92986_;
	private final ChatComponent chat = new ChatComponent();

	public Gui(Minecraft minecraft) {
		this.f_92986_ = minecraft;
	}

	public ChatComponent m_93076_() {
		return chat;
	}
}
