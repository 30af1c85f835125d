/*
 * Drives the Window boss through the host world in a fixed @Order sequence. The first test follows
 * the ritual from spawn through the chase to removal and the reward chest, and the second covers
 * deaths with and without a chase. Both tests start from reachSpawnDay, which jumps the clock to
 * the stored next spawn day and returns the one boss that appears. The tick counts in the tests
 * follow the boss's timeline, as the assertion messages give it: frozen with a camera lock, then
 * rings, then lightning between 80 and 140, release at 160, a chase, and finally removal.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.entity.TheWindowEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModBlocks;
import net.mcreator.thewindowsjson.network.WindowChaseFinishedPacket;
import net.mcreator.thewindowsjson.network.WindowSpawnCameraPacket;
import net.mcreator.thewindowsjson.system.WindowOutcomeSystem;
import net.mcreator.thewindowsjson.system.WindowSpawnData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.host.client.ClientHost;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WindowBossTest extends HostTestBase {
	/**
	 * Ticks once so the spawn data exists. It then sets the time to two ticks before day*24000
	 * (day 10 gives 239998), checks after one tick that nothing spawned early, and expects exactly
	 * one boss within 60 blocks after two more ticks.
	 */
	private static TheWindowEntity reachSpawnDay() {
		ServerLevel level = host.server.m_129783_();
		host.tick(1);
		long day = WindowSpawnData.get(level).getNextSpawnDay();
		// The stored spawn day must be at least 10 days after the current day.
		assertTrue(day >= level.m_46468_() / 24000 + 10, "day " + day);
		level.m_8615_(day * 24000 - 2);
		// Yaw 0 faces south (+z), which the first test's position check depends on.
		player.m_146922_(0F);
		player.m_146926_(0F);
		host.tick(1);
		assertTrue(level.m_6443_(TheWindowEntity.class, player.m_20191_().m_82400_(60), e -> true).isEmpty(), "not before the day");
		host.tick(2);
		List<TheWindowEntity> w = level.m_6443_(TheWindowEntity.class, player.m_20191_().m_82400_(60), e -> true);
		assertEquals(1, w.size());
		return w.get(0);
	}

	@Test
	@Order(1)
	void theWindowRisesInItsRitualThenChasesAndLeavesTheSuperTool() {
		player.m_150110_().f_35934_ = true;
		ServerLevel level = host.server.m_129783_();
		TheWindowEntity window = reachSpawnDay();
		double dx = window.m_20185_() - player.m_20185_(), dz = window.m_20189_() - player.m_20189_();
		// The horizontal distance must be between 17 and 26.5 blocks.
		assertTrue(Math.hypot(dx, dz) >= 17 && Math.hypot(dx, dz) <= 26.5, "distance");
		// dz greater than |dx| puts the boss within 45 degrees of +z, the direction the player
		// faces.
		assertTrue(dz > Math.abs(dx), "in front of the player (south)");
		assertTrue(window.m_21525_(), "frozen");
		assertTrue(TheWindowsjsonMod.PACKET_HANDLER.log.stream().anyMatch(s -> s.message() instanceof WindowSpawnCameraPacket p && p.isLockCamera()));
		// Turning the player to yaw 180 (north) lets the next check prove that the camera lock
		// turns it back toward the boss, to a wrapped yaw within 90 degrees of 0.
		player.m_146922_(180F);
		host.tick(10);
		float yaw = ClientHost.get().minecraft.f_91074_.m_146908_();
		assertTrue(Math.abs(net.minecraft.util.Mth.m_14177_(yaw)) < 90, "camera turned to the window: " + yaw);
		host.tick(74);
		// Lightning is counted from this point, so the check after the next 60 ticks sees only new
		// strikes.
		int lightning = level.lightningLog.size();
		// Counts every recorded block change to THE_WINDOW_BLOCK or ERROR, which are the ring
		// blocks the ritual places.
		long ringBlocks = level.blockChanges.stream().filter(c -> c.to().m_60734_() == TheWindowsjsonModBlocks.THE_WINDOW_BLOCK.get() || c.to().m_60734_() == TheWindowsjsonModBlocks.ERROR.get()).count();
		assertTrue(ringBlocks > 20, "rings " + ringBlocks);
		host.tick(60);
		assertTrue(level.lightningLog.size() - lightning >= 10, "lightning 80-140");
		assertTrue(window.m_21525_());
		host.tick(20);
		assertFalse(window.m_21525_(), "freed at 160");
		assertSame(player, window.m_5448_());
		// The explosion count is taken here so that only explosions during the chase count.
		int explosions = level.explosionLog.size();
		host.tick(1400);
		assertTrue(level.explosionLog.size() > explosions, "chase chaos");
		// The time is checked against day 10 because flipping between day and night must not move
		// the clock back before the spawn day.
		assertTrue(level.m_46468_() / 24000 >= 10, "the day/night flicker keeps the day count");
		assertTrue(window.m_6084_());
		host.tick(60);
		assertTrue(TheWindowsjsonMod.PACKET_HANDLER.log.stream().anyMatch(s -> s.message() instanceof WindowChaseFinishedPacket));
		assertFalse(window.m_6084_(), "removed after the chase");
		// One of the changed positions must now be a chest holding window_super_tool in slot 13.
		assertTrue(level.blockChanges.stream().anyMatch(c -> level.m_7702_(c.pos()) instanceof ChestBlockEntity ch
				&& ch.m_8020_(13).m_41720_() == net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("the_windowsjson", "window_super_tool"))));
		// The flag set at the start is cleared again so that the next test runs without it.
		player.m_150110_().f_35934_ = false;
	}

	@Test
	@Order(2)
	void dyingWhileChasedSendsThePlayerToTheWindowDimension() {
		// An ordinary death and respawn come first, to prove that dying alone leaves the player in
		// Level.f_46428_.
		host.kill(player);
		host.respawn(player);
		host.tick(3);
		assertEquals(Level.f_46428_, player.m_9236_().m_46472_(), "an ordinary death stays");
		TheWindowEntity window = reachSpawnDay();
		// After 170 ticks the boss is past its release at 160 and is chasing the player.
		host.tick(170);
		assertSame(player, window.m_5448_());
		host.kill(player);
		// The player's death removes the boss at once.
		assertFalse(window.m_6084_());
		host.respawn(player);
		// The move to WINDOW_DIMENSION happens one tick after respawn, not on the first tick. The
		// chat's last line must then be "Window Win".
		host.tick(1);
		assertEquals(Level.f_46428_, player.m_9236_().m_46472_());
		host.tick(1);
		assertEquals(WindowOutcomeSystem.WINDOW_DIMENSION, player.m_9236_().m_46472_());
		assertEquals("Window Win", player.chatLog.get(player.chatLog.size() - 1));
	}
}
