/*
 * Registers the mod's five items: two standalone items, plus one block item for each block in
 * TheWindowsjsonModBlocks, named after that block.
 */
package net.mcreator.thewindowsjson.init;

import net.mcreator.thewindowsjson.item.WindowMusicItem;
import net.mcreator.thewindowsjson.item.WindowSuperToolItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheWindowsjsonModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"the_windowsjson");
	public static final RegistryObject<Item> THE_WINDOW_BLOCK = block(TheWindowsjsonModBlocks.THE_WINDOW_BLOCK);
	public static final RegistryObject<Item> WINDOW_MUSIC = REGISTRY.register("window_music",
			() -> new WindowMusicItem());
	public static final RegistryObject<Item> WINDOW_SUPER_TOOL = REGISTRY.register("window_super_tool",
			() -> new WindowSuperToolItem());
	public static final RegistryObject<Item> ERROR = block(TheWindowsjsonModBlocks.ERROR);
	public static final RegistryObject<Item> WINDOW_PLANT = block(TheWindowsjsonModBlocks.WINDOW_PLANT);

	/**
	 * Takes the item id from m_135815_ on the block's registry id, so the block item shares the
	 * block's name, for example error. block.get() sits inside the supplier because the block
	 * exists only once block registration has run, which Forge does before items.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
