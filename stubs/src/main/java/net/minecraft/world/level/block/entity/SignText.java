// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.SignText (host stand-in, see README).
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.network.chat.Component;

public class SignText {
	private final Component[] messages;
	private final boolean hasGlowingText;

	public SignText() {
		this(new Component[] { Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("") }, false);
	}

	private SignText(Component[] messages, boolean glowing) {
		this.messages = messages;
		this.hasGlowingText = glowing;
	}

	/**
	 * The filtered flag is ignored; the real class returns its separate filtered lines when it is
	 * true.
	 */
	public Component m_276945_(int line, boolean filtered) {
		return messages[line];
	}

	public SignText m_276913_(int line, Component text) {
		Component[] next = Arrays.copyOf(messages, messages.length);
		next[line] = text;
		return new SignText(next, hasGlowingText);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Component c : messages)
			sb.append(sb.length() == 0 ? "" : " | ").append(c.getString());
		return sb.toString();
	}
}
