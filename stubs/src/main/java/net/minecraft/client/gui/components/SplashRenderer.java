// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.SplashRenderer (host stand-in, see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class SplashRenderer {
	private final String splash;

	public SplashRenderer(String splash) {
		this.splash = splash;
	}

	public String text() {
		return splash;
	}

	/**
	 * Draws flat, without Minecraft's tilt and pulsing scale.
	 */
	public void render(GuiGraphics guiGraphics, int width, Font font, int alpha) {
		int x = width / 2 + 90 - font.m_92895_(splash) / 2;
		guiGraphics.m_280056_(font, splash, x, 62, 0xFFFF00 | alpha, true);
	}
}
