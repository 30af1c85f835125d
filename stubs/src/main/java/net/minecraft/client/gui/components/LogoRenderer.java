// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.LogoRenderer (host stand-in, see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class LogoRenderer {
	private static final ResourceLocation f_263755_ = new ResourceLocation("textures/gui/title/minecraft.png");
	private static final ResourceLocation f_263806_ = new ResourceLocation("textures/gui/title/edition.png");

	/**
	 * Ignores alpha, which Minecraft uses to fade the logo.
	 */
	public void render(GuiGraphics guiGraphics, int width, float alpha) {
		int x = width / 2 - 128;
		guiGraphics.m_280163_(f_263755_, x, 30, 0.0F, 0.0F, 256, 44, 256, 64);
		guiGraphics.m_280163_(f_263806_, x + 88, 67, 0.0F, 0.0F, 98, 14, 128, 16);
	}
}
