/*
 * Exercises Guilt summoning from kills of food animals. Methods run in Order, so the second test
 * starts from the kill count and karma the first leaves behind. Each kill places a mob two blocks
 * from the player and deals it 1000 damage from the player before a single tick, and guilts
 * searches 40 blocks around the player.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.entity.GuiltEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GuiltTest extends HostTestBase {
	private static void kill(EntityType<? extends LivingEntity> type, int n) {
		for (int i = 0; i < n; i++) {
			LivingEntity e = type.m_20615_(player.m_284548_());
			e.m_6027_(player.m_20185_() + 2, 64, player.m_20189_());
			player.m_284548_().m_7967_(e);
			e.m_6469_(player.m_269291_().m_269075_(player), 1000F);
		}
		host.tick(1);
	}

	private static List<GuiltEntity> guilts() {
		return player.m_284548_().m_6443_(GuiltEntity.class, player.m_20191_().m_82400_(40), g -> g.m_6084_());
	}

	@Test
	@Order(1)
	void tenFoodKillsSendThreeGuiltsOneAtATime() {
		// Nine kills of one type and five more ticks summon nothing; one kill of another type, the
		// tenth, starts three waves.
		kill(EntityType.f_20557_, 9);
		host.tick(5);
		assertTrue(guilts().isEmpty());
		kill(EntityType.f_20510_, 1);
		// Each wave must hold one Guilt 9 to 16.5 blocks away that targets the player and is still
		// alone 5 ticks later; discarding it lets the next arrive within 2 ticks.
		for (int wave = 0; wave < 3; wave++) {
			List<GuiltEntity> g = guilts();
			assertEquals(1, g.size(), "wave " + wave);
			double d = Math.sqrt(Math.pow(g.get(0).m_20185_() - player.m_20185_(), 2) + Math.pow(g.get(0).m_20189_() - player.m_20189_(), 2));
			assertTrue(d > 9 && d < 16.5, "distance " + d);
			assertSame(player, g.get(0).m_5448_());
			host.tick(5);
			assertEquals(1, guilts().size());
			g.get(0).m_146870_();
			host.tick(2);
		}
		assertTrue(guilts().isEmpty());
	}

	@Test
	@Order(2)
	void sorryForgivesTenKillsAndPetsAddKarma() {
		// The reply must arrive exactly 40 ticks after the apology: absent after 39 ticks, the
		// last line after the 40th.
		host.chat(player, "Im sorry...");
		host.tick(39);
		assertFalse(player.chatLog.stream().anyMatch(m -> m.contains("I hear you")));
		host.tick(1);
		assertTrue(player.chatLog.get(player.chatLog.size() - 1).endsWith("...I hear you. The next 10 food animal kills will not summon me."));
		// Ten forgiven kills and seven more summon nothing. Two kills of other types follow, the
		// first answered with the innocent-creature line. One more food kill, the eighth counted,
		// must then bring a Guilt, which the assertion message credits to two karma points.
		kill(EntityType.f_20557_, 10);
		kill(EntityType.f_20557_, 7);
		host.tick(3);
		assertTrue(guilts().isEmpty());
		kill(EntityType.f_20499_, 1);
		assertTrue(player.chatLog.get(player.chatLog.size() - 1).contains("You killed an innocent creature."));
		kill(EntityType.f_20492_, 1);
		assertTrue(guilts().isEmpty());
		kill(EntityType.f_20557_, 1);
		assertEquals(1, guilts().size(), "8th kill is enough after two karma points");
	}
}
