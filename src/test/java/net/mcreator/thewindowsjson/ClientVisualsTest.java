/*
 * Checks client effects that arrive as packets on PACKET_HANDLER for the test player. Results are
 * read from ClientHost's last recorded frame, the renderer's current post effect, the open screen,
 * the selected resource packs, the overlay log, the particle spawn log and the hand-render flag.
 * Each helper ticks the host once after sending, so the packet is handled before the asserts.
 * Other tests cover the version text at (5, 5) and dust particles spawned around the player after
 * a weather change.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Predicate;

import net.mcreator.thewindowsjson.network.CorruptionEventPacket;
import net.mcreator.thewindowsjson.network.SmileEventPacket;
import net.mcreator.thewindowsjson.network.WindowScreamerPacket;
import net.mcreator.thewindowsjson.network.WindowsVisualPacket;
import net.mcreator.thewindowsjson.network.WindowsWarningScreen;
import net.mcreator.thewindowsjson.system.WindowsVisualClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.host.client.ClientHost;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ClientVisualsTest extends HostTestBase {
	static final Minecraft MC = Minecraft.m_91087_();

	/**
	 * Sends WindowsVisualPacket(effect, ticks) to the player and ticks once to deliver it.
	 */
	static void visual(int effect, int ticks) {
		TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new WindowsVisualPacket(effect, ticks));
		host.tick(1);
	}

	/**
	 * Finds the version text in the last frame, or returns null when it was not drawn.
	 */
	static Draw version() {
		return ClientHost.get().lastFrame.draws.stream().filter(d -> "Minecraft 1.20.1".equals(d.text())).findFirst().orElse(null);
	}

	@Test
	void visualPacketEffects() {
		visual(1, 5);
		assertEquals(new ResourceLocation("the_windowsjson", "shaders/post/glitch.json"), MC.f_91063_.currentEffect());
		// Effect 1 lasts 5 ticks, so the glitch shader is cleared afterwards.
		host.tick(5);
		assertNull(MC.f_91063_.currentEffect());
		visual(2, 5);
		assertEquals(new ResourceLocation("shaders/post/invert.json"), MC.f_91063_.currentEffect());
		host.tick(5);
		boolean moved = false;
		visual(3, 20);
		// The update step ticks once after each check, so 10 frames in a row are inspected. The
		// test passes if any one frame draws the text away from (5, 5).
		for (int i = 0; i < 10; i++, host.tick(1))
			moved |= version().x1() != 5 || version().y1() != 5;
		assertTrue(moved);
		// Waits past the 20-tick effect so that it does not overlap effect 7.
		host.tick(20);
		visual(7, 10);
		// Effect 7 must produce at least 8 fill draws with colour 0xFF000000.
		assertTrue(ClientHost.get().lastFrame.draws.stream().filter(d -> d.kind().equals("fill") && d.color() == 0xFF000000).count() >= 8);
		visual(8, 10);
		assertTrue(ClientHost.get().lastFrame.draws.stream().anyMatch(d -> "0xWINDOW".equals(d.text()) && d.color() == 0xFFFF2222));
		// Effects 9, 10, 12 and 14 are checked right after delivery. The warning screen is closed
		// with m_91152_(null) so that later frames are not covered.
		visual(9, 1);
		assertInstanceOf(WindowsWarningScreen.class, MC.f_91080_);
		MC.m_91152_(null);
		visual(10, 1);
		assertTrue(MC.m_91099_().m_10523_().contains("programmer_art"));
		visual(12, 1);
		assertTrue(WindowsVisualClient.isBrokenSun());
		visual(14, 1);
		assertTrue(MC.f_91065_.overlayLog.contains("minecraft:hotbar canceled"), MC.f_91065_.overlayLog.toString());
		assertTrue(MC.f_91065_.overlayLog.contains("minecraft:item_name canceled"));
		assertFalse(ClientHost.get().lastHandRendered);
		// 200 ticks is longer than effect 14 needs, so the hand is rendered again.
		host.tick(200);
		assertTrue(ClientHost.get().lastHandRendered);
	}

	/**
	 * Counts matching draws in the last frame only.
	 */
	static long drawn(Predicate<Draw> draw) {
		return ClientHost.get().lastFrame.draws.stream().filter(draw).count();
	}

	static void send(Object message) {
		TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), message);
		host.tick(1);
	}

	@Test
	void hudEffectsDrawOncePerFrameForTheirTicks() {
		// The corrupted_chase overlay must already be in the overlay log before any packet is
		// sent.
		assertTrue(MC.f_91065_.overlayLog.contains("the_windowsjson:corrupted_chase"), MC.f_91065_.overlayLog.toString());
		send(new CorruptionEventPacket(3));
		// Exactly one draw per frame with colour 0x88FF0000, and none once 40 ticks have passed.
		assertEquals(1, drawn(d -> d.color() == 0x88FF0000));
		host.tick(40);
		assertEquals(0, drawn(d -> d.color() == 0x88FF0000), "the warning flash ends");
		send(new SmileEventPacket());
		// The mask drops the top byte, so any fill at x1 == 0 whose lower 24 bits are 0xFF0000
		// matches.
		assertEquals(1, drawn(d -> d.kind().equals("fill") && (d.color() & 0xFFFFFF) == 0xFF0000 && d.x1() == 0));
		host.tick(120);
		ResourceLocation screamer = new ResourceLocation("the_windowsjson", "textures/gui/screamer.png");
		send(new WindowScreamerPacket());
		assertEquals(1, drawn(d -> screamer.equals(d.texture())));
		// 40001 frames are rendered without ticking. The screamer must still be drawn exactly
		// once, which shows that its lifetime counts ticks, not frames.
		for (int i = 0; i < 40001; i++)
			ClientHost.get().renderFrame(1.0F);
		assertEquals(1, drawn(d -> screamer.equals(d.texture())), "the screamer counts ticks, not frames");
	}

	@Test
	void versionTextTopLeft() {
		host.tick(1);
		Draw d = version();
		// After one tick, the version text sits at x1 == 5 and y1 == 5.
		assertEquals(5, d.x1());
		assertEquals(5, d.y1());
	}

	@Test
	void redRainAroundPlayerWhenRaining() {
		int before = MC.f_91061_.spawnLog.size();
		host.tick(10);
		// Before the m_8606_ call, 10 ticks must spawn no particle type containing "dust".
		assertTrue(MC.f_91061_.spawnLog.subList(before, MC.f_91061_.spawnLog.size()).stream().noneMatch(s -> s.type().contains("dust")));
		host.server.m_129783_().m_8606_(0, 6000, true, false);
		host.tick(40);
		var rain = MC.f_91061_.spawnLog.subList(before, MC.f_91061_.spawnLog.size()).stream().filter(s -> s.type().contains("dust")).toList();
		assertFalse(rain.isEmpty());
		// Every dust spawn after the call must lie within 16 of the player on x and z, and above
		// the player's y.
		assertTrue(rain.stream().allMatch(s -> Math.abs(s.x() - player.m_20185_()) <= 16 && Math.abs(s.z() - player.m_20189_()) <= 16 && s.y() > player.m_20186_()));
	}
}
