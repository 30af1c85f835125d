// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics (host stand-in, see README).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Records each fill, string and blit as a Draw with pose-transformed corners instead of rendering
 * anything, unlike Minecraft.
 */
public class GuiGraphics {
	public record Draw(String kind, int x1, int y1, int x2, int y2, int color, String text, ResourceLocation texture) {
		@Override
		public String toString() {
			String what = text != null ? " \"" + text + "\"" : texture != null ? " " + texture : "";
			return kind + "(" + x1 + "," + y1 + "," + x2 + "," + y2 + " #" + String.format("%08X", color) + ")" + what;
		}
	}

	private final PoseStack pose = new PoseStack();
	public final List<Draw> draws = new ArrayList<>();
	private int tint = 0xFFFFFFFF;

	/**
	 * The Minecraft argument is ignored.
	 */
	public GuiGraphics(Minecraft minecraft) {
	}

	public PoseStack m_280168_() {
		return pose;
	}

	private void record(String kind, float x1, float y1, float x2, float y2, int color, String text, ResourceLocation texture) {
		float[] a = pose.transform(x1, y1);
		float[] b = pose.transform(x2, y2);
		draws.add(new Draw(kind, Math.round(a[0]), Math.round(a[1]), Math.round(b[0]), Math.round(b[1]), color, text, texture));
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		record("fill", Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, null, null);
	}

	/**
	 * Only stores the colour, packed as ARGB, for later blits; Minecraft sets the render shader
	 * colour.
	 */
	public void m_280246_(float r, float g, float b, float a) {
		tint = (Math.round(a * 255) << 24) | (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
	}

	public int tint() {
		return tint;
	}

	public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
		if (text == null)
			return 0;
		int w = font.m_92895_(text);
		record(shadow ? "text+shadow" : "text", x, y, x + w, y + font.f_92713_, color, text, null);
		return (int) x + w + (shadow ? 1 : 0);
	}

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		return drawString(font, text, (float) x, (float) y, color, shadow);
	}

	public int m_280488_(Font font, String text, int x, int y, int color) {
		return drawString(font, text, (float) x, (float) y, color, true);
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return drawString(font, text.getString(), (float) x, (float) y, color, shadow);
	}

	public void m_280137_(Font font, String text, int centerX, int y, int color) {
		drawString(font, text, (float) (centerX - font.m_92895_(text) / 2), (float) y, color, true);
	}

	public void m_280653_(Font font, Component text, int centerX, int y, int color) {
		m_280137_(font, text.getString(), centerX, y, color);
	}

	/**
	 * Ignores u, v and the texture size, recording just the target rectangle and the tint.
	 */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
		record("blit", x, y, x + width, y + height, tint, null, texture);
	}

	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		m_280163_(texture, x, y, u, v, width, height, 256, 256);
	}

	public List<String> strings() {
		List<String> out = new ArrayList<>();
		for (Draw d : draws)
			if (d.text() != null)
				out.add(d.text());
		return out;
	}

	public List<ResourceLocation> textures() {
		List<ResourceLocation> out = new ArrayList<>();
		for (Draw d : draws)
			if (d.texture() != null)
				out.add(d.texture());
		return out;
	}
}
