/*
 * Drives the corruption countdown by setting CorruptionEvent's private static ticksUntilCorruption
 * to 1 through reflection, so it fires almost at once. The effects are then read from chat, the
 * game window's GLFW position, thin fill draws in the last client frame, the lightning and
 * explosion logs, and rain. Methods run in name order, so the full countdown runs on the original
 * host. The second test then stops that host and opens a fresh one in another directory.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.thewindowsjson.network.CorruptionEventPacket;
import net.mcreator.thewindowsjson.system.CorruptionEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.host.Host;
import net.minecraftforge.host.client.ClientHost;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.lwjgl.glfw.GLFW;

@TestMethodOrder(MethodOrderer.MethodName.class)
class CorruptionEventTest extends HostTestBase {
	/**
	 * Reads the GLFW position of the game window and returns it as "x,y", so any movement shows up
	 * as a different string.
	 */
	static String windowPos() {
		int[] x = new int[1], y = new int[1];
		GLFW.glfwGetWindowPos(Minecraft.m_91087_().m_91268_().m_85439_(), x, y);
		return x[0] + "," + y[0];
	}

	/**
	 * Ticks one at a time and counts each frame that has at least one fill whose top colour byte
	 * is 80 to 139 and whose height is at most 3 pixels; the break makes a frame count once
	 * however many such fills it has.
	 */
	static int noiseFrames(int ticks) {
		int n = 0;
		for (int i = 0; i < ticks; i++) {
			host.tick(1);
			for (GuiGraphics.Draw d : ClientHost.get().lastFrame.draws)
				if (d.kind().equals("fill") && (d.color() >>> 24) >= 80 && (d.color() >>> 24) < 140 && d.y2() - d.y1() <= 3) {
					n++;
					break;
				}
		}
		return n;
	}

	@Test
	void countdownThenChaosThenEnd() throws Exception {
		// The field is static, so it is set with a null instance; a value of 1 makes the countdown
		// begin within the first tick.
		var f = CorruptionEvent.class.getDeclaredField("ticksUntilCorruption");
		f.setAccessible(true);
		f.setInt(null, 1);
		ServerLevel level = host.server.m_129783_();
		// 5 * 24000 + 100 = 120100, day 5 plus 100 ticks; the end of the test requires the day
		// count to still be at least 5.
		level.m_8615_(5 * 24000 + 100);
		String home = windowPos();
		host.tick(1);
		// Chat size is taken after the first tick, so only the 200 ticks below are compared: 9
		// down to 1, then the game-time line, in that order and nothing else prefixed with the
		// name.
		int chat = player.chatLog.size();
		host.tick(200);
		List<String> expected = new ArrayList<>();
		for (int s = 9; s >= 1; s--)
			expected.add("Corrupted.exe: " + s);
		expected.add("Corrupted.exe: It's game time.");
		assertEquals(expected, player.chatLog.subList(chat, player.chatLog.size()).stream().filter(s -> s.startsWith("Corrupted.exe")).toList());
		int bolts = level.lightningLog.size(), booms = level.explosionLog.size();
		Set<String> positions = new HashSet<>();
		// Twenty samples taken five ticks apart; more than one distinct position means the window
		// moved.
		for (int i = 0; i < 20; i++) {
			host.tick(5);
			positions.add(windowPos());
		}
		assertTrue(positions.size() > 1, "window shakes " + positions);
		assertTrue(noiseFrames(50) > 0);
		assertTrue(level.lightningLog.size() > bolts && level.explosionLog.size() > booms);
		assertTrue(level.m_46471_());
		// After 12000 more ticks the chaos must be over: no rain, the window back at its starting
		// position and no noise frames.
		host.tick(12000);
		assertFalse(level.m_46471_());
		assertTrue(level.m_46468_() / 24000 >= 5, "the sky flashes keep the day count");
		assertEquals(home, windowPos());
		assertEquals(0, noiseFrames(50));
	}

	@Test
	void worldLeftDuringTheCountdownLeavesItBehind() throws Exception {
		var f = CorruptionEvent.class.getDeclaredField("ticksUntilCorruption");
		f.setAccessible(true);
		f.setInt(null, 1);
		host.tick(30);
		// The packet is sent straight to the player so the client noise starts whatever the server
		// countdown is doing.
		TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new CorruptionEventPacket(1));
		assertTrue(noiseFrames(50) > 0);
		// Stopping the host and logging into a new world must end the client noise, and no
		// countdown chat may arrive in the new world within 250 ticks.
		host.stop();
		host = new Host(runDir.resolve("another"), true);
		player = host.login("Steve", 4);
		assertEquals(0, noiseFrames(50), "the client's chaos goes on in another world");
		host.tick(250);
		assertTrue(player.chatLog.stream().noneMatch(s -> s.startsWith("Corrupted.exe: ")), "the countdown goes on in another world " + player.chatLog);
	}
}
