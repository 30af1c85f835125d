/*
 * Checks FarLandsController's terrain shift. Far overworld chunks must have their surface moved
 * column by column at a bounded rate per tick. Near chunks, client-side loads, repeated loads and
 * window_dimension chunks must stay as they are. Methods run in name order, so the chunk-reload
 * test runs before the player is sent far out. Changed columns are read from the server level's
 * block-change log, starting at an index taken before each action.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.thewindowsjson.system.FarLandsController;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.MethodName.class)
class FarLandsTest extends HostTestBase {
	static Set<Long> columns(ServerLevel level, int from) {
		// Packs x into the high 32 bits and z into the low 32 bits of one long, masking z so a
		// negative value does not fill the high half; x 1, z -1 becomes 0x00000001FFFFFFFF. The
		// set therefore holds distinct columns, and the test unpacks them with >> 32 and an int
		// cast.
		return level.blockChanges.subList(from, level.blockChanges.size()).stream().map(c -> (long) c.pos().m_123341_() << 32 | (c.pos().m_123343_() & 0xFFFFFFFFL)).collect(Collectors.toSet());
	}

	static List<Integer> surface(ServerLevel level, int cx, int cz) {
		// WORLD_SURFACE heights of the 256 columns of chunk cx,cz, row by row: index i maps to x
		// cx*16 + i%16 and z cz*16 + i/16.
		return java.util.stream.IntStream.range(0, 256).mapToObj(i -> level.m_6924_(Heightmap.Types.WORLD_SURFACE, cx * 16 + i % 16, cz * 16 + i / 16)).toList();
	}

	@Test
	void chunkLoadedAgainOrOnTheClientIsNotShiftedAgain() {
		ServerLevel level = host.server.m_129783_();
		ClientLevel client = Minecraft.m_91087_().f_91073_;
		// Heights of chunk 1250,5, taken before any load event, serve as the unshifted reference,
		// for chunk 1250,0 as well; a load posted on the client level must leave them unchanged.
		List<Integer> flat = surface(level, 1250, 5);
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(client.m_6325_(1250, 5), client, false));
		host.tick(20);
		assertEquals(flat, surface(level, 1250, 5), "the client's load is left to the server");
		// A server load with the new-chunk flag set shifts chunk 1250,0; posting it again with the
		// flag cleared must keep the heights already shifted.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level.m_6325_(1250, 0), level, true));
		host.tick(20);
		List<Integer> shifted = surface(level, 1250, 0);
		assertNotEquals(flat, shifted);
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level.m_6325_(1250, 0), level, false));
		host.tick(20);
		assertEquals(shifted, surface(level, 1250, 0), "a chunk loaded again keeps its shift");
	}

	@Test
	void farChunksInOverworldShift16ColumnsATick() {
		ServerLevel level = host.server.m_129783_();
		// At x 11000 nothing may change in 20 ticks, while at x 16000 the first tick must change
		// between 1 and 16 columns.
		player.m_6027_(11000.5, 64, 0.5);
		int before = level.blockChanges.size();
		host.tick(20);
		assertEquals(0, columns(level, before).size());
		player.m_6027_(16000.5, 64, 0.5);
		before = level.blockChanges.size();
		host.tick(1);
		Set<Long> first = columns(level, before);
		assertTrue(first.size() > 0 && first.size() <= 16, "columns " + first.size());
		host.tick(40);
		int moved = 0;
		for (long c : columns(level, before)) {
			int x = (int) (c >> 32), z = (int) c;
			// Every changed column's surface must sit at 64 plus the controller's shift for that
			// column.
			assertEquals(64 + FarLandsController.getShift(x, z), level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z), x + "," + z);
			moved++;
		}
		// 41 ticks of at most 16 columns each cap the total at 656; more than 16 shows the work
		// went on past the first tick.
		assertTrue(moved > 16 && moved <= 41 * 16, "moved " + moved);
		ServerLevel window = host.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_windowsjson", "window_dimension")));
		before = window.blockChanges.size();
		// A new-chunk load at chunk 1100,0 of window_dimension (block x 17600) must change no
		// block.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(window.m_6325_(1100, 0), window, true));
		host.tick(20);
		assertEquals(0, columns(window, before).size());
	}
}
