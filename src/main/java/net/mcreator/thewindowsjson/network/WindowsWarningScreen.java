/*
 * Full-screen warning dialog. show() opens a fresh instance on the current client. The widget
 * setup adds a 100-wide OK button, centred and 30 pixels below the middle, which closes the dialog
 * by setting no screen. Each frame fills a translucent black overlay, draws two centred lines of
 * text above the middle, and then lets the base class draw the button.
 */
package net.mcreator.thewindowsjson.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class WindowsWarningScreen extends Screen {
	public WindowsWarningScreen() {
		super(Component.m_237113_("Warning"));
	}

	public static void show() {
		Minecraft minecraft = Minecraft.m_91087_();
		minecraft.m_91152_(new WindowsWarningScreen());
	}

	@Override
	protected void m_7856_() {
		this.m_142416_(Button.m_253074_(Component.m_237113_("OK"), button -> this.f_96541_.m_91152_(null))
				.m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ / 2 + 30, 100, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xCC000000);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("WARNING"), this.f_96543_ / 2, this.f_96544_ / 2 - 30, 0xFF5555);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("An unknown entity has been detected near you."), this.f_96543_ / 2, this.f_96544_ / 2 - 10, 0xFFFFFF);
		// Called last so that the button is drawn on top of the overlay.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}
}
