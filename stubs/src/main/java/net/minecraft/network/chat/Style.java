// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Style (host stand-in, see README).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
	/**
	 * Holds only a color and five flags, whereas Minecraft's style also carries click and hover
	 * events, insertion text and a font.
	 */
	public static final Style f_131099_ = new Style(null, null, null, null, null, null);
	private final TextColor color;
	private final Boolean bold;
	private final Boolean italic;
	private final Boolean underlined;
	private final Boolean strikethrough;
	private final Boolean obfuscated;

	private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
	}

	public TextColor m_131135_() {
		return color;
	}

	public boolean m_131154_() {
		return bold == Boolean.TRUE;
	}

	public boolean m_131161_() {
		return italic == Boolean.TRUE;
	}

	public boolean m_131171_() {
		return underlined == Boolean.TRUE;
	}

	public boolean m_131168_() {
		return strikethrough == Boolean.TRUE;
	}

	public boolean m_131176_() {
		return obfuscated == Boolean.TRUE;
	}

	public Style m_131148_(TextColor color) {
		return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style m_131136_(Boolean bold) {
		return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style m_131157_(ChatFormatting format) {
		return switch (format) {
			case BOLD -> m_131136_(true);
			case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
			case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
			case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
			case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
			case RESET -> f_131099_;
			default -> m_131148_(TextColor.m_131270_(format));
		};
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Style s && java.util.Objects.equals(s.color, color) && java.util.Objects.equals(s.bold, bold)
				&& java.util.Objects.equals(s.italic, italic) && java.util.Objects.equals(s.underlined, underlined)
				&& java.util.Objects.equals(s.strikethrough, strikethrough) && java.util.Objects.equals(s.obfuscated, obfuscated);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	@Override
	public String toString() {
		return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + ", strikethrough="
				+ strikethrough + ", obfuscated=" + obfuscated + "}";
	}
}
