// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.ChatComponent (host stand-in, see README).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

public class ChatComponent {
	private final List<String> messages = new ArrayList<>();
	private final List<Integer> addedAt = new ArrayList<>();
	public final List<String> sentHistory = new ArrayList<>();
	public int clears, ticks;

	public void add(String line) {
		messages.add(line);
		addedAt.add(ticks);
	}

	// the lines the closed chat shows: the last 10, each for 200 ticks after it came
	public List<String> shown() {
		List<String> out = new ArrayList<>();
		for (int i = Math.max(0, messages.size() - 10); i < messages.size(); i++)
			if (ticks - addedAt.get(i) < 200)
				out.add(messages.get(i));
		return out;
	}

	public void m_93795_(boolean clearSentMsgHistory) {
		messages.clear();
		addedAt.clear();
		if (clearSentMsgHistory)
			sentHistory.clear();
		clears++;
	}
}
