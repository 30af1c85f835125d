/*
 * Declares nine world-generation features in a deferred Forge feature registry, and calls each
 * constructor reference only when Forge registers features. The string ids, spelled as written
 * (for example "scructure" and "sctucture"), are the registry names these features carry. Changing
 * a string changes the id under the the_windowsjson namespace.
 */
package net.mcreator.thewindowsjson.init;

import net.mcreator.thewindowsjson.world.features.CorruptedScructure2Feature;
import net.mcreator.thewindowsjson.world.features.CorruptedScructure3Feature;
import net.mcreator.thewindowsjson.world.features.CorruptedStructureFeature;
import net.mcreator.thewindowsjson.world.features.SkyFeature;
import net.mcreator.thewindowsjson.world.features.WindowStructure2Feature;
import net.mcreator.thewindowsjson.world.features.WindowStructureFeature;
import net.mcreator.thewindowsjson.world.features.WindowsWorldSctuctureFeature;
import net.mcreator.thewindowsjson.world.features.WindowstructureeFeature;
import net.mcreator.thewindowsjson.world.features.plants.WindowPlantFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class TheWindowsjsonModFeatures {
	/**
	 * Each RegistryObject below stays empty until registration runs, and calling get() on one
	 * before then throws.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES,
			"the_windowsjson");
	public static final RegistryObject<Feature<?>> CORRUPTED_STRUCTURE = REGISTRY.register("corrupted_structure",
			CorruptedStructureFeature::new);
	public static final RegistryObject<Feature<?>> WINDOW_STRUCTURE = REGISTRY.register("window_structure",
			WindowStructureFeature::new);
	public static final RegistryObject<Feature<?>> CORRUPTED_SCRUCTURE_2 = REGISTRY
			.register("corrupted_scructure_2", CorruptedScructure2Feature::new);
	public static final RegistryObject<Feature<?>> CORRUPTED_SCRUCTURE_3 = REGISTRY
			.register("corrupted_scructure_3", CorruptedScructure3Feature::new);
	public static final RegistryObject<Feature<?>> WINDOWS_WORLD_SCTUCTURE = REGISTRY
			.register("windows_world_sctucture", WindowsWorldSctuctureFeature::new);
	public static final RegistryObject<Feature<?>> SKY = REGISTRY.register("sky", SkyFeature::new);
	public static final RegistryObject<Feature<?>> WINDOW_STRUCTURE_2 = REGISTRY.register("window_structure_2",
			WindowStructure2Feature::new);
	public static final RegistryObject<Feature<?>> WINDOWSTRUCTUREE = REGISTRY.register("windowstructuree",
			WindowstructureeFeature::new);
	/**
	 * The id window_plant is also used by a block and a block item. These don't collide, because
	 * each registry keeps its own set of ids.
	 */
	public static final RegistryObject<Feature<?>> WINDOW_PLANT = REGISTRY.register("window_plant",
			WindowPlantFeature::new);
}
