// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only a few dozen of Minecraft's blocks exist here, and no light level or tool requirement for
 * drops is set on any of them, unlike Minecraft's torches, fire, lava and end rod, or its
 * cobblestone, obsidian and deepslate.
 */
public class Blocks {
	public static final Block f_50016_ = register("air", new AirBlock(p()));
	public static final Block f_50626_ = register("void_air", new AirBlock(p()));
	public static final Block f_50440_ = register("grass_block", new Block(p().m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
	public static final Block f_50493_ = register("dirt", new Block(p().m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
	public static final Block f_50652_ = register("cobblestone", new Block(p().m_60913_(2.0F, 6.0F)));
	public static final Block f_49999_ = register("oak_log", new Block(p().m_60978_(2.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50752_ = register("bedrock", new Block(p().m_60913_(-1.0F, 3600000.0F)));
	public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, p().m_60978_(100.0F)));
	public static final Block f_49991_ = register("lava", new LiquidBlock(() -> Fluids.f_76195_, p().m_60978_(100.0F)));
	public static final Block f_50058_ = register("glass", new Block(p().m_60978_(0.3F).m_60918_(SoundType.f_56744_)));
	/**
	 * Glass pane and, below, iron bars are plain Blocks; Minecraft makes both IronBarsBlock, which
	 * joins to neighbours.
	 */
	public static final Block f_50185_ = register("glass_pane", new Block(p().m_60978_(0.3F).m_60918_(SoundType.f_56744_)));
	public static final Block f_50033_ = register("cobweb", new Block(p().m_60910_().m_60978_(4.0F)));
	public static final Block f_50080_ = register("obsidian", new Block(p().m_60913_(50.0F, 1200.0F)));
	public static final Block f_50730_ = register("blackstone", new Block(p().m_60913_(1.5F, 6.0F)));
	public static final Block f_50081_ = register("torch", new TorchBlock(p().m_60966_().m_60918_(SoundType.f_56736_)));
	public static final Block f_50082_ = register("wall_torch", new WallTorchBlock(p().m_60966_().m_60918_(SoundType.f_56736_)));
	public static final Block f_50174_ = register("redstone_torch", new TorchBlock(p().m_60966_().m_60918_(SoundType.f_56736_)));
	public static final Block f_50123_ = register("redstone_wall_torch", new WallTorchBlock(p().m_60966_().m_60918_(SoundType.f_56736_)));
	/**
	 * Fire and soul fire are plain Blocks here, so none of Minecraft's FireBlock spreading,
	 * burning out or entity damage happens.
	 */
	public static final Block f_50083_ = register("fire", new Block(p().m_60910_().m_60966_()));
	public static final Block f_50084_ = register("soul_fire", new Block(p().m_60910_().m_60966_()));
	public static final Block f_50087_ = register("chest", new ChestBlock(p().m_60978_(2.5F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50095_ = register("oak_sign", new StandingSignBlock(p().m_60978_(1.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50090_ = register("diamond_block", new Block(p().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
	/**
	 * Minecraft's command block is a CommandBlock with a block entity that runs commands; here it
	 * is a plain Block.
	 */
	public static final Block f_50272_ = register("command_block", new Block(p().m_60913_(-1.0F, 3600000.0F).m_60918_(SoundType.f_56743_)));
	public static final Block f_50322_ = register("anvil", new Block(p().m_60913_(5.0F, 1200.0F).m_60918_(SoundType.f_56749_)));
	public static final Block f_50109_ = register("black_wool", new Block(p().m_60978_(0.8F)));
	public static final Block f_50134_ = register("netherrack", new Block(p().m_60978_(0.4F)));
	public static final Block f_50135_ = register("soul_sand", new Block(p().m_60978_(0.5F).m_60918_(SoundType.f_56746_)));
	/**
	 * Portals and the end portal frame are plain Blocks, with none of Minecraft's teleport or
	 * eye-slot logic.
	 */
	public static final Block f_50142_ = register("nether_portal", new Block(p().m_60910_().m_60978_(-1.0F)));
	public static final Block f_50183_ = register("iron_bars", new Block(p().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
	public static final Block f_50257_ = register("end_portal", new Block(p().m_60910_().m_60913_(-1.0F, 3600000.0F)));
	public static final Block f_50258_ = register("end_portal_frame", new Block(p().m_60913_(-1.0F, 3600000.0F).m_60918_(SoundType.f_56744_)));
	public static final Block f_50330_ = register("redstone_block", new Block(p().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
	public static final Block f_50333_ = register("quartz_block", new Block(p().m_60978_(0.8F)));
	public static final Block f_50453_ = register("bone_block", new Block(p().m_60978_(2.0F)));
	public static final Block f_50489_ = register("end_rod", new Block(p().m_60966_()));
	public static final Block f_50505_ = register("black_concrete", new Block(p().m_60978_(1.8F)));
	public static final Block f_50723_ = register("crying_obsidian", new Block(p().m_60913_(50.0F, 1200.0F)));
	public static final Block f_152550_ = register("deepslate", new Block(p().m_60913_(3.0F, 6.0F)));
	public static final Block f_220855_ = register("sculk", new Block(p().m_60978_(0.2F)));
	public static final Block f_50154_ = register("oak_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50484_ = register("spruce_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50485_ = register("birch_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50486_ = register("jungle_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50487_ = register("acacia_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50488_ = register("dark_oak_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_220853_ = register("mangrove_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_271169_ = register("cherry_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_244648_ = register("bamboo_door", new DoorBlock(p().m_60978_(3.0F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50066_ = register("white_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50067_ = register("orange_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50068_ = register("magenta_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50017_ = register("light_blue_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50018_ = register("yellow_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50019_ = register("lime_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50020_ = register("pink_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50021_ = register("gray_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50022_ = register("light_gray_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50023_ = register("cyan_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50024_ = register("purple_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50025_ = register("blue_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50026_ = register("brown_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50027_ = register("green_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50028_ = register("red_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50029_ = register("black_bed", new BedBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56736_)));
	public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
	public static final Block f_50051_ = register("spruce_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
	public static final Block f_50052_ = register("birch_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
	public static final Block f_50053_ = register("jungle_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
	public static final Block f_50054_ = register("acacia_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
	public static final Block f_50055_ = register("dark_oak_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
	public static final Block f_220838_ = register("mangrove_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
	public static final Block f_271115_ = register("cherry_leaves", new LeavesBlock(p().m_60978_(0.2F).m_60918_(SoundType.f_56740_)));

	static {
		// Bound in code here; Minecraft fills block tags from data packs when tags load.
		BlockTags.f_13035_.bind(f_50050_, f_50051_, f_50052_, f_50053_, f_50054_, f_50055_, f_220838_, f_271115_);
	}

	private static BlockBehaviour.Properties p() {
		return BlockBehaviour.Properties.m_284310_();
	}

	private static Block register(String name, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
		return block;
	}
}
