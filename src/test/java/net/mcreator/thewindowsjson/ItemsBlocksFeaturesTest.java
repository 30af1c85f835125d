package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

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
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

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
		player.m_146922_(90);
		BlockPos pos = new BlockPos(3, 64, 3);
		assertTrue(host.placeBlock(player, pos, TheWindowsjsonModBlocks.THE_WINDOW_BLOCK.get().m_49966_()));
		assertEquals(Direction.EAST, player.m_284548_().m_8055_(pos).m_61143_(TheWindowBlockBlock.FACING));
	}

	@SuppressWarnings("unchecked")
	@Test
	void plantPatchesOnlyInWindowDimensionAndStructuresNeedTemplates() {
		ServerLevel over = host.server.m_129783_(), window = host.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_windowsjson", "window_dimension")));
		Feature<RandomPatchConfiguration> plant = (Feature<RandomPatchConfiguration>) TheWindowsjsonModFeatures.WINDOW_PLANT.get();
		RandomPatchConfiguration cfg = new RandomPatchConfiguration(64, 7, 3, TheWindowsjsonModBlocks.WINDOW_PLANT.get().m_49966_());
		BlockPos at = new BlockPos(200, 64, 200);
		int before = over.blockChanges.size();
		assertFalse(plant.m_142674_(new FeaturePlaceContext<>(over, RandomSource.m_216327_(), at, cfg)));
		assertEquals(before, over.blockChanges.size());
		assertTrue(plant.m_142674_(new FeaturePlaceContext<>(window, RandomSource.m_216327_(), at, cfg)));
		assertTrue(window.blockChanges.stream().anyMatch(c -> c.to().m_60734_() == TheWindowsjsonModBlocks.WINDOW_PLANT.get()));
		Feature<NoneFeatureConfiguration> sky = (Feature<NoneFeatureConfiguration>) TheWindowsjsonModFeatures.SKY.get();
		before = over.blockChanges.size();
		assertFalse(sky.m_142674_(new FeaturePlaceContext<>(over, RandomSource.m_216327_(), at, NoneFeatureConfiguration.f_67816_)));
		assertEquals(before, over.blockChanges.size());
	}
}
