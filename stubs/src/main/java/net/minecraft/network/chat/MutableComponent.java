// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent (host stand-in, see README).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.f_131099_;

	MutableComponent(String text, String key) {
		this.text = text;
		this.key = key;
	}

	String translationKey() {
		return key;
	}

	@Override
	public String contentsText() {
		return key == null ? text : key;
	}

	@Override
	public Style m_7383_() {
		return style;
	}

	@Override
	public List<Component> m_7360_() {
		return siblings;
	}

	public MutableComponent m_6270_(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent m_130938_(UnaryOperator<Style> op) {
		return m_6270_(op.apply(style));
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		return m_6270_(style.m_131157_(format));
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String toString() {
		// Flat text; Minecraft's toString shows contents, style and siblings.
		return getString();
	}
}
