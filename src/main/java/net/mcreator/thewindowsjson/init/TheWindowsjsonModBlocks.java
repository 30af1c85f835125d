/*
 * Declares the mod's three blocks in a deferred Forge block registry under the the_windowsjson
 * namespace. Each supplier builds its block only when Forge runs block registration.
 * TheWindowsjsonModItems reuses these registry names for the matching block items.
 */
package net.mcreator.thewindowsjson.init;

import net.mcreator.thewindowsjson.block.ErrorBlock;
import net.mcreator.thewindowsjson.block.TheWindowBlockBlock;
import net.mcreator.thewindowsjson.block.WindowPlantBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheWindowsjsonModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
			"the_windowsjson");
	public static final RegistryObject<Block> THE_WINDOW_BLOCK = REGISTRY.register("the_window_block",
			() -> new TheWindowBlockBlock());
	public static final RegistryObject<Block> ERROR = REGISTRY.register("error", () -> new ErrorBlock());
	public static final RegistryObject<Block> WINDOW_PLANT = REGISTRY.register("window_plant",
			() -> new WindowPlantBlock());
}
