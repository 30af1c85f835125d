/*
 * Tests the mod's timed events. The checks cover getWeight scores for chosen ids, stages and
 * nearby blocks, the first event 2400 ticks after a player is online, and a long run of forced
 * events through four stages. In that run the allowed ids widen and the gaps shrink. Methods run
 * in Order and share the WindowsEventsManager instance, so its counters carry over from one test
 * to the next.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;
import static net.mcreator.thewindowsjson.system.WindowsEventConditions.getWeight;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.thewindowsjson.system.WindowsEventsManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TimedEventsTest extends HostTestBase {
	/**
	 * Ids the timed selection must never pick.
	 */
	static final Set<Integer> ACTION_ONLY = Set.of(10, 24, 26, 37, 46, 55, 59);
	// ids whose surroundings (door/glass, chest, bed, animals, leaves, torches) are absent from the flat world
	static final Set<Integer> NEEDS_SURROUNDINGS = Set.of(1, 15, 17, 43, 44, 50, 51, 66, 68);
	/**
	 * Tables indexed by stage 1 to 4, with slot 0 unused: the highest allowed id and the gap range
	 * in ticks; stage 3 allows ids up to 70 and gaps of 600 to 1200.
	 */
	static final int[] MAX_ID = { 0, 30, 60, 70, 80 }, MIN_GAP = { 0, 1200, 900, 600, 300 }, MAX_GAP = { 0, 2400, 1800, 1200, 800 };

	@Test
	@Order(1)
	void getWeightScoresRarityStageAndSurroundings() {
		ServerLevel l = player.m_284548_();
		// Expected weights around the player in the flat world. A chest three blocks away must
		// raise id 15 from 5 to 45, and after m_5802_ at the player's own block id 24 must score
		// 105.
		assertEquals(12, getWeight(3, player, l, 1));
		assertEquals(5, getWeight(2, player, l, 1));
		assertEquals(2, getWeight(40, player, l, 1));
		assertEquals(15, getWeight(31, player, l, 2));
		assertEquals(16, getWeight(35, player, l, 3));
		assertEquals(28, getWeight(40, player, l, 4));
		assertEquals(38, getWeight(80, player, l, 3));
		assertEquals(15, getWeight(4, player, l, 1));
		assertEquals(20, getWeight(5, player, l, 1));
		assertEquals(27, getWeight(69, player, l, 1));
		assertEquals(5, getWeight(15, player, l, 1));
		BlockPos chest = player.m_20183_().m_122030_(3);
		l.m_7731_(chest, Blocks.f_50087_.m_49966_(), 3);
		assertEquals(45, getWeight(15, player, l, 1));
		// The chest spot is set back, and m_5796_ is called after the last check so later tests do
		// not see either change.
		l.m_7731_(chest, Blocks.f_50016_.m_49966_(), 3);
		player.m_5802_(player.m_20183_());
		assertEquals(105, getWeight(24, player, l, 1));
		player.m_5796_();
	}

	@Test
	@Order(2)
	void firstTimedEventComes2400TicksAfterAPlayerIsOnline() {
		WindowsEventsManager m = WindowsEventsManager.get();
		// The count is still 0 after 2400 ticks and 1 after 2401. The first id must fall in stage
		// 1's range and not be action-only, and the next gap must be 1200 to 2400.
		host.tick(2400);
		assertEquals(0, m.getTotalEventCount());
		host.tick(1);
		assertEquals(1, m.getTotalEventCount());
		assertTrue(m.getLastEvent() >= 1 && m.getLastEvent() <= 30 && !ACTION_ONLY.contains(m.getLastEvent()), "" + m.getLastEvent());
		assertTrue(m.getTicksUntilNextEvent() >= 1200 && m.getTicksUntilNextEvent() <= 2400);
	}

	@Test
	@Order(3)
	void stagesWidenIdsShortenGapsAndTheCycleNeverStalls() {
		WindowsEventsManager m = WindowsEventsManager.get();
		List<Integer> stageOne = new ArrayList<>();
		Set<Integer> seen = new HashSet<>();
		// Forces events until 90 have happened in total. The stage is 1 + eventCount/20, read
		// before forcing, so an eventCount of 45 gives stage 3. A forced tick that yields no event
		// gets 20 more ticks before the stall assertion.
		while (m.getTotalEventCount() < 90) {
			long before = m.getTotalEventCount();
			int stage = 1 + m.getEventCount() / 20;
			m.forceNextEvent();
			host.tick(1);
			if (m.getTotalEventCount() == before)
				host.tick(20);
			assertEquals(before + 1, m.getTotalEventCount(), "timed events stalled after " + before);
			int id = m.getLastEvent(), next = 1 + m.getEventCount() / 20, gap = m.getTicksUntilNextEvent();
			// An event after which eventCount reads 0 is left out of the id checks, but its gap is
			// still checked against the following stage.
			if (m.getEventCount() != 0) {
				assertTrue(id >= 1 && id <= MAX_ID[stage] && !ACTION_ONLY.contains(id) && !NEEDS_SURROUNDINGS.contains(id), id + " at stage " + stage);
				seen.add(id);
				// The first test leaves a total of 1, so before runs from 1 to 19 here and stage 1
				// gives 19 ids, which must all differ.
				if (stage == 1 && before < 20)
					stageOne.add(id);
			}
			assertTrue(gap >= MIN_GAP[next] && gap <= MAX_GAP[next], gap + " at stage " + next);
		}
		assertEquals(19, stageOne.size());
		assertEquals(19, new HashSet<>(stageOne).size());
		// Some id above 70 shows stage 4 was reached. Ids 72, 73 and 74 must never be chosen, and
		// after 90 events in total eventCount must read 10.
		assertTrue(seen.stream().anyMatch(id -> id > 70), "stage 4 ids");
		assertFalse(seen.contains(72) || seen.contains(73) || seen.contains(74));
		assertEquals(10, m.getEventCount());
	}
}
