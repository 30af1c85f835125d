/*
 * Checks the mod's title screen by running a probe inside MixinHost's class loader, where the
 * mod's mixins apply, and then asserting on the flat list of strings the probe returns. The probe
 * boots a Host in a temp directory and records the current TitleScreen's splash, the labels of its
 * widgets and every draw call of one rendered frame, in that order. It then logs a player in,
 * ticks, and appends the client's last sun texture. The test requires the splash to be the first
 * entry, no Quit button, and the menu text drawn after the custom background.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.host.Host;
import net.minecraftforge.host.client.ClientHost;
import net.minecraftforge.host.mixin.MixinHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TitleScreenTest {
	/** Runs inside MixinHost's class loader, where the mod's mixins apply. */
	public static class Probe implements Function<Path, List<String>> {
		@Override
		public List<String> apply(Path dir) {
			Host host = new Host(dir, true);
			TitleScreen screen = (TitleScreen) Minecraft.m_91087_().f_91080_;
			GuiGraphics g = ClientHost.get().renderFrame(1.0F);
			// The splash goes in first, which is why the test reads it with seen.get(0).
			List<String> out = new ArrayList<>(List.of("splash:" + screen.splash().text()));
			screen.m_6702_().forEach(w -> out.add("button:" + ((AbstractWidget) w).m_6035_().getString()));
			// Each draw call becomes a text: or tex: entry in draw order, so the index comparisons
			// below can tell what was drawn over what.
			g.draws.forEach(d -> out.add(d.text() != null ? "text:" + d.text() : "tex:" + d.texture()));
			host.login("Steve", 4); // the first login's event 74 breaks the sun
			host.tick(5);
			out.add("sun:" + ClientHost.get().lastSun);
			return out;
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void titleScreenHasNoQuitAndModdedSplashLogoBackground(@TempDir Path dir) throws Exception {
		Thread.currentThread().setContextClassLoader(MixinHost.loader());
		// The probe is loaded by name through MixinHost and cast only to the JDK's Function,
		// because the Probe class from that loader is a different class from this file's Probe and
		// a cast to it would fail.
		List<String> seen = ((Function<Path, List<String>>) MixinHost.load(Probe.class.getName()).getConstructor().newInstance()).apply(dir);
		assertTrue(seen.contains("button:Singleplayer"), seen.toString());
		assertFalse(seen.contains("button:Quit Game"), seen.toString());
		assertTrue(List.of("splash:The_Windows.json", "splash:Corrupted.exe", "splash:DELETE THE WORLD", "splash:I HATE YOU").contains(seen.get(0)), seen.get(0));
		assertTrue(seen.contains("tex:the_windowsjson:textures/gui/custom_background.png"), seen.toString());
		assertFalse(seen.contains("text:Quit Game"), "the removed Quit button is not drawn either");
		// The last Singleplayer label must come after the first background draw, so the button
		// text is drawn on top of it.
		assertTrue(seen.lastIndexOf("text:Singleplayer") > seen.indexOf("tex:the_windowsjson:textures/gui/custom_background.png"), "the menu is drawn over the background");
		assertTrue(seen.contains("tex:the_windowsjson:textures/gui/title/java_edition.png"), seen.toString());
		assertFalse(seen.contains("tex:minecraft:textures/gui/title/edition.png"));
		assertTrue(seen.contains("sun:the_windowsjson:textures/environment/broken_sun.png"), seen.toString());
	}
}
