/*
 * Checks ScaryErrorScreen, the error window the mod opens. The scheduler must open it between
 * 18000 and 42002 ticks, and a click on either OK or X must keep it up for a spell that mostly
 * shows DELETE THE WORLD and then close it.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.client.ScaryErrorScreen;
import net.mcreator.thewindowsjson.system.WindowsEvents_PC;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.host.client.ClientHost;

import org.junit.jupiter.api.Test;

class PcErrorTest extends HostTestBase {
	static final List<String> MESSAGES = List.of("Delete The World", "Hello :)", "I HATE YOU", "WINDOW", "FATAL ERROR: SOUL_CORRUPTION", "YOU CANNOT ESCAPE");

	/**
	 * Clicks one pixel inside the top-left corner of the draw with the given label. For the next
	 * 80 ticks the screen must stay open, and more than 40 of those frames must show DELETE THE
	 * WORLD. After one more tick no screen may be open.
	 */
	static void clickAndClose(String label) {
		ClientHost c = ClientHost.get();
		assertTrue(c.lastFrame.strings().stream().anyMatch(MESSAGES::contains));
		GuiGraphics.Draw d = c.lastFrame.draws.stream().filter(x -> label.equals(x.text())).findFirst().orElseThrow();
		assertTrue(c.click(d.x1() + 1, d.y1() + 1));
		int shown = 0;
		for (int i = 0; i < 80; i++) {
			host.tick(1);
			assertInstanceOf(ScaryErrorScreen.class, Minecraft.m_91087_().f_91080_);
			shown += c.lastFrame.strings().contains("DELETE THE WORLD") ? 1 : 0;
		}
		assertTrue(shown > 40);
		host.tick(1);
		assertNull(Minecraft.m_91087_().f_91080_);
	}

	@Test
	void schedulerOpensErrorWindowWithin35MinutesAndOkDeletes() {
		int t = 0;
		// t counts ticks until the screen opens, stopping past 42002 so a screen that never opens
		// fails the range check.
		while (!(Minecraft.m_91087_().f_91080_ instanceof ScaryErrorScreen) && t++ < 42002)
			host.tick(1);
		assertTrue(t >= 18000 && t <= 42002, "opened at " + t);
		clickAndClose("OK");
	}

	@Test
	void closeButtonDeletesToo() {
		// WindowsEvents_PC.execute with 1 is expected to open the window without waiting for the
		// scheduler.
		WindowsEvents_PC.execute(1, player);
		host.tick(1);
		clickAndClose("X");
	}
}
