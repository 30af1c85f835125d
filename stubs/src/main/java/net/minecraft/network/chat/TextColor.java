// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.TextColor (host stand-in, see README).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
	private final int value;
	private final String name;

	private TextColor(int value, String name) {
		this.value = value & 0xFFFFFF;
		this.name = name;
	}

	public static TextColor m_131266_(int rgb) {
		// Names the color when its value matches a legacy color, whereas Minecraft's factory
		// leaves it unnamed, so it serializes as hex.
		for (ChatFormatting f : ChatFormatting.values())
			if (f.m_126665_() != null && f.m_126665_() == (rgb & 0xFFFFFF))
				return new TextColor(rgb, f.m_126666_());
		return new TextColor(rgb, null);
	}

	public static TextColor m_131270_(ChatFormatting format) {
		return format.m_126665_() == null ? null : new TextColor(format.m_126665_(), format.m_126666_());
	}

	public String m_131274_() {
		return name != null ? name : String.format("#%06X", value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TextColor t && t.value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	@Override
	public String toString() {
		return m_131274_();
	}
}
