/*
 * Draws a HUD line in the top-left corner that normally shows the game version and now and then
 * briefly swaps in one of a fixed set of messages in its own colour. The counters advance once per
 * hotbar render call, so the timing follows the frame rate rather than game ticks.
 */
package net.mcreator.thewindowsjson.client;

import java.util.Random;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VersionGlitchOverlay {
	// ============ НАСТРОЙКИ ============
	private static final Random RANDOM = new Random();
	/**
	 * Paired by index with GLITCH_COLORS, so both arrays must keep the same length and order.
	 */
	private static final String[] GLITCH_TEXTS = {"DELETE THE WORLD", "CORRUPTED.EXE HERE", "WINDOW FOUND YOU", "1872", "ERROR", "HELLO?"};
	/**
	 * Opaque ARGB values, with alpha in the top byte.
	 */
	private static final int[] GLITCH_COLORS = {0xFFFF0000, 0xFFFF0000, 0xFF00FFFF, 0xFF000000, 0xFFAA00FF, 0xFFFFFFFF};
	// Продолжительность одного глитча (в кадрах)
	private static final int GLITCH_DURATION = 40;
	// =================================
	private static int nextGlitch = 2400 + RANDOM.nextInt(3600);
	private static int glitchTicks = 0;
	private static String currentGlitch = "";
	private static int currentColor = 0xFFFFFFFF;

	@SubscribeEvent
	public static void render(RenderGuiOverlayEvent.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91073_ == null)
			return;
		// Рисуем только один раз за кадр, при отрисовке хотбара
		if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type())
			return;
		// --- Триггер глитча ---
		if (glitchTicks > 0) {
			glitchTicks--;
		} else {
			nextGlitch--;
			// The countdown pauses while a glitch is showing, so the next interval starts only
			// after the glitch ends.
			if (nextGlitch <= 0) {
				startGlitch();
			}
		}
		GuiGraphics gui = event.getGuiGraphics();
		// --- Обычный текст или глитч ---
		String text;
		int color;
		// A new glitch is drawn in the frame it starts, so it lasts 40 frames: the starting frame
		// plus the frames where the counter falls from 39 to 1.
		if (glitchTicks > 0) {
			text = currentGlitch;
			color = currentColor;
		} else {
			text = "Minecraft " + SharedConstants.m_183709_().m_132493_();
			color = 0xFFFFFFFF;
		}
		int x = 5;
		int y = 5;
		gui.m_280056_(mc.f_91062_, text, x, y, color, true);
	}

	private static void startGlitch() {
		int i = RANDOM.nextInt(GLITCH_TEXTS.length);
		currentGlitch = GLITCH_TEXTS[i];
		currentColor = GLITCH_COLORS[i];
		glitchTicks = GLITCH_DURATION;
		// Picks a fresh 2400 to 5999 frame gap for the next glitch.
		nextGlitch = 2400 + RANDOM.nextInt(3600);
	}
}
