// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.TitleScreen (host stand-in, see README).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
	private final LogoRenderer logoRenderer = new LogoRenderer();
	private SplashRenderer splash;
	public String lastPressed;

	public TitleScreen() {
		super(Component.m_237115_("narrator.screen.title"));
	}

	public SplashRenderer splash() {
		return splash;
	}

	@Override
	protected void m_7856_() {
		if (splash == null)
			splash = f_96541_.m_91310_().getSplash();
		int y = f_96544_ / 4 + 48;
		int x = f_96543_ / 2 - 100;
		// Adds only four of Minecraft's title buttons, at its positions, each just recording its
		// label.
		m_142416_(Button.m_253074_(Component.m_237113_("Singleplayer"), b -> lastPressed = "Singleplayer").m_252987_(x, y, 200, 20).m_253136_());
		m_142416_(Button.m_253074_(Component.m_237113_("Multiplayer"), b -> lastPressed = "Multiplayer").m_252987_(x, y + 24, 200, 20).m_253136_());
		m_142416_(Button.m_253074_(Component.m_237113_("Options..."), b -> lastPressed = "Options...").m_252987_(x, y + 72 + 12, 98, 20).m_253136_());
		m_142416_(Button.m_253074_(Component.m_237113_("Quit Game"), b -> {
			lastPressed = "Quit Game";
			f_96541_.m_91395_();
		}).m_252987_(x + 102, y + 72 + 12, 98, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// A flat fill replaces Minecraft's panorama background and fade-in.
		guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF3C2A1E);
		logoRenderer.render(guiGraphics, f_96543_, 1.0F);
		if (splash != null)
			splash.render(guiGraphics, f_96543_, f_96547_, 0xFF000000);
		guiGraphics.m_280488_(f_96547_, "Minecraft 1.20.1", 2, f_96544_ - 10, 0xFFFFFF);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public boolean m_6913_() {
		return false;
	}
}
