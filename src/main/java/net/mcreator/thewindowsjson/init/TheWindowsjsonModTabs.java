/*
 * Adds mod items to two vanilla creative tabs when Forge fires BuildCreativeModeTabContentsEvent
 * on the mod bus. REGISTRY declares a creative-tab register under the mod namespace, but no tab is
 * registered in it here.
 */
package net.mcreator.thewindowsjson.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheWindowsjsonModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_,
			"the_windowsjson");

	/**
	 * The event fires once for each tab, so the key checks decide which tab gets which entries.
	 * get() runs here at event time, after the item and block registers have filled, not at class
	 * load.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			tabData.m_246326_(TheWindowsjsonModItems.WINDOW_MUSIC.get());
			tabData.m_246326_(TheWindowsjsonModItems.WINDOW_SUPER_TOOL.get());
		}
		if (tabData.getTabKey() == CreativeModeTabs.f_256776_) {
			tabData.m_246326_(TheWindowsjsonModBlocks.ERROR.get().m_5456_());
			tabData.m_246326_(TheWindowsjsonModBlocks.WINDOW_PLANT.get().m_5456_());
		}
	}
}
