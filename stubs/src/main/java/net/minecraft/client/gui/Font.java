// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font (host stand-in, see README).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int f_92713_ = 9;

	public int m_92895_(String text) {
		return text == null ? 0 : text.length() * CHAR_WIDTH;
	}

	public int m_92852_(Component text) {
		return text == null ? 0 : m_92895_(text.getString());
	}
}
