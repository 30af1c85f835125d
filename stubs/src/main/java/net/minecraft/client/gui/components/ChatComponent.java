// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.ChatComponent (host stand-in, see README).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

public class ChatComponent {
	public final List<String> messages = new ArrayList<>();
	public final List<String> sentHistory = new ArrayList<>();
	public int clears;

	public void m_93795_(boolean clearSentMsgHistory) {
		messages.clear();
		if (clearSentMsgHistory)
			sentHistory.clear();
		clears++;
	}
}
