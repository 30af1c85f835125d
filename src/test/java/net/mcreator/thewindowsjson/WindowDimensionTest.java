/*
 * Checks the window dimension and the mod's saved data. The a_ and b_ name prefixes make
 * MethodName ordering run the watcher test before the save test, which stops the host. The first
 * test places the player in the dimension, checks that one watcher appears at the 12000-tick mark,
 * and waits up to 600 ticks for its hit to send the player back to m_129783_. The second test
 * writes outcome and spawn data, stops the host, and reads both back through a new
 * DimensionDataStorage over the world's data folder.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.thewindowsjson.entity.WindowEntityOneEntity;
import net.mcreator.thewindowsjson.system.WindowPlayerOutcomeData;
import net.mcreator.thewindowsjson.system.WindowSpawnData;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.MethodName.class)
class WindowDimensionTest extends HostTestBase {
	@Test
	void a_watcherComesAfter12000TicksAndItsHitSendsThePlayerHome() {
		ServerLevel window = host.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_windowsjson", "window_dimension")));
		player.m_8999_(window, 0.5, 64, 0.5, 0F, 0F);
		// Ticks 11998 times and then 2 more: there is no watcher at 11998, and exactly one by
		// 12000.
		host.tick(11998);
		assertTrue(window.m_6443_(WindowEntityOneEntity.class, player.m_20191_().m_82400_(64), e -> true).isEmpty());
		host.tick(2);
		List<WindowEntityOneEntity> watchers = window.m_6443_(WindowEntityOneEntity.class, player.m_20191_().m_82400_(64), e -> true);
		assertEquals(1, watchers.size());
		double d = Math.hypot(watchers.get(0).m_20185_() - player.m_20185_(), watchers.get(0).m_20189_() - player.m_20189_());
		// The horizontal distance from the player must be between 8 and 25.5 blocks.
		assertTrue(d >= 8 && d <= 25.5, "distance " + d);
		// The loop stops as soon as the player leaves the dimension, or after 600 ticks.
		for (int i = 0; i < 600 && player.m_9236_() == window; i++)
			host.tick(1);
		assertSame(host.server.m_129783_(), player.m_9236_(), "sent home when hurt");
		assertTrue(player.m_6084_());
		assertTrue(watchers.get(0).m_213877_(), "despawned");
	}

	@Test
	void b_outcomeAndSpawnDataAreSavedAndLoaded() {
		ServerLevel overworld = host.server.m_129783_();
		WindowPlayerOutcomeData.get(overworld).markWindowWin(player.m_20148_());
		WindowSpawnData.get(overworld).setNextSpawnDay(12);
		host.stop();
		// A new storage reads the files written when the host stopped, not the objects still in
		// memory.
		DimensionDataStorage disk = new DimensionDataStorage(host.server.m_129843_(LevelResource.f_78182_).resolve("data").toFile());
		assertTrue(disk.m_164858_(WindowPlayerOutcomeData::load, "the_windowsjson_player_outcomes").hasWindowWin(player.m_20148_()));
		assertEquals(12, disk.m_164858_(WindowSpawnData::load, "the_windowsjson_window_spawn_data").getNextSpawnDay());
	}
}
