/*
 * Checks the properties the mod registers for its record, super tool and window block, and where
 * its world generation runs. Plant patches must appear in window_dimension chunks and not in
 * overworld ones. The sky feature, placed by hand in the overworld, must refuse to place and
 * record no block change.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.IntStream;

import net.mcreator.thewindowsjson.block.TheWindowBlockBlock;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModBlocks;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModFeatures;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.junit.jupiter.api.Test;

class ItemsBlocksFeaturesTest extends HostTestBase {
	@Test
	void windowMusicSuperToolAndFacingBlock() {
		RecordItem music = (RecordItem) TheWindowsjsonModItems.WINDOW_MUSIC.get();
		assertEquals(1, music.m_41459_());
		assertEquals(Rarity.RARE, music.m_41460_(new ItemStack(music)));
		assertEquals(new ResourceLocation("the_windowsjson", "windowmusic"), music.getSound().m_11660_());
		assertEquals(1080, music.getLengthInTicks());
		PickaxeItem tool = (PickaxeItem) TheWindowsjsonModItems.WINDOW_SUPER_TOOL.get();
		assertTrue(tool.m_41475_());
		assertEquals(52.5f, tool.m_43314_().m_6624_());
		assertEquals(100, tool.m_41462_());
		// The player's yaw is set to 90 before placing, and the placed block must come out with
		// FACING EAST.
		player.m_146922_(90);
		BlockPos pos = new BlockPos(3, 64, 3);
		assertTrue(host.placeBlock(player, pos, TheWindowsjsonModBlocks.THE_WINDOW_BLOCK.get().m_49966_()));
		assertEquals(Direction.EAST, player.m_284548_().m_8055_(pos).m_61143_(TheWindowBlockBlock.FACING));
	}

	private static long plants(ServerLevel level, int cx, int cz) {
		// Counts WINDOW_PLANT blocks at y 64 over the chunk's 256 columns; index i gives x i&15
		// and z i>>4 for the chunk's lookup, so 37 gives 5,2.
		LevelChunk chunk = level.m_6325_(cx, cz);
		return IntStream.range(0, 256).filter(i -> chunk.m_8055_(new BlockPos(i & 15, 64, i >> 4)).m_60734_() == TheWindowsjsonModBlocks.WINDOW_PLANT.get()).count();
	}

	@SuppressWarnings("unchecked")
	@Test
	void plantPatchesGenerateOnlyInWindowDimensionAndStructuresNeedTemplates() {
		ServerLevel over = host.server.m_129783_(), window = host.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_windowsjson", "window_dimension")));
		// The player visits window_dimension for one tick and returns; plants are then counted in
		// chunks 0,0 and 5,-7 of both levels.
		player.m_8999_(window, 0.5, 64, 0.5, 0F, 0F);
		host.tick(1);
		player.m_8999_(over, 0.5, 64, 0.5, 0F, 0F);
		assertTrue(plants(window, 0, 0) > 0 && plants(window, 5, -7) > 0);
		assertEquals(0, plants(over, 0, 0) + plants(over, 5, -7));
		BlockPos at = new BlockPos(200, 64, 200);
		Feature<NoneFeatureConfiguration> sky = (Feature<NoneFeatureConfiguration>) TheWindowsjsonModFeatures.SKY.get();
		int before = over.blockChanges.size();
		// Placement in the overworld at 200,64,200 with a fresh random must return false and leave
		// the block-change log at its earlier size.
		assertFalse(sky.m_142674_(new FeaturePlaceContext<>(over, RandomSource.m_216327_(), at, NoneFeatureConfiguration.f_67816_)));
		assertEquals(before, over.blockChanges.size());
	}
}
