/*
 * Checks the timed visit of a CorruptedexeEntity near the player. After 71995 ticks from boot none
 * may be near. Within 12 more ticks exactly one must appear, 7 to 26 blocks away horizontally and
 * roughly facing the player. WIGG particles must be logged, and exactly one spawn-sound and one
 * chase-effects packet must be sent. The visitor must stay through the next 2370 ticks and be gone
 * 40 ticks later.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModParticleTypes;
import net.mcreator.thewindowsjson.network.CorruptedChaseEffectsPacket;
import net.mcreator.thewindowsjson.network.CorruptedSpawnSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;

import org.junit.jupiter.api.Test;

class CorruptedVisitTest extends HostTestBase {
	private static List<CorruptedexeEntity> visitors() {
		// Searches the player's current level for CorruptedexeEntity inside the player's box grown
		// by 60, kept only when they pass the same check that later tells the visitor has gone;
		// used both as a presence check and to pick the single visitor.
		return player.m_284548_().m_6443_(CorruptedexeEntity.class, player.m_20191_().m_82400_(60), e -> e.m_6084_());
	}

	private static long packets(Class<?> type) {
		// Counts entries in the packet handler's log whose message is of the given type; the log
		// is not cleared here, so an exact count of 1 means one such send so far.
		return TheWindowsjsonMod.PACKET_HANDLER.log.stream().filter(s -> type.isInstance(s.message())).count();
	}

	@Test
	void corruptedVisitsEvery72000TicksAndLeavesAfter2400() {
		player.m_150110_().f_35934_ = true;
		ServerLevel level = player.m_284548_();
		// 71990 plus the 5 ticks below leaves the clock just short of the visit, when no visitor
		// may be present; the call in between uses the MOTION_BLOCKING height of column 0,0 as its
		// y value.
		host.tick(71990);
		player.m_6027_(0.5, level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5);
		host.tick(5);
		assertTrue(visitors().isEmpty(), "" + level.allEntities());
		// Steps one tick at a time for at most 12 ticks and stops as soon as a visitor exists, so
		// the spawn may fall anywhere in that window.
		for (int i = 0; i < 12 && visitors().isEmpty(); i++)
			host.tick(1);
		List<CorruptedexeEntity> v = visitors();
		assertEquals(1, v.size(), "" + level.allEntities());
		CorruptedexeEntity exe = v.get(0);
		double dx = player.m_20185_() - exe.m_20185_(), dz = player.m_20189_() - exe.m_20189_();
		double d = Math.hypot(dx, dz);
		assertTrue(d >= 7 && d <= 26, "distance " + d);
		assertTrue(level.particleLog.stream().anyMatch(p -> p.particle() == TheWindowsjsonModParticleTypes.WIGG.get()));
		// Angle of the visitor-to-player offset, converted from radians to degrees, minus 90; a
		// player lying due +x (dz 0, dx positive) gives 0 - 90 = -90. The wrapped difference from
		// the visitor's yaw must be under 45 degrees.
		float face = (float) (Mth.m_14136_(dz, dx) * 180 / Math.PI) - 90F;
		assertTrue(Math.abs(Mth.m_14177_(exe.m_146908_() - face)) < 45, "faces the player");
		host.tick(6);
		assertEquals(1, packets(CorruptedSpawnSoundPacket.class));
		assertEquals(1, packets(CorruptedChaseEffectsPacket.class));
		// 2370 ticks keep it present and the next 40 must remove it, which brackets a stay of 2400
		// ticks.
		host.tick(2370);
		assertTrue(exe.m_6084_());
		host.tick(40);
		assertFalse(exe.m_6084_(), "gone after 2400 ticks");
	}
}
