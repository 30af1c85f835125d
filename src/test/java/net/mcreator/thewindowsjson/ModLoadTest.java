/*
 * Confirms that loading the mod put its blocks, items, entity types, two particle types, the plant
 * feature and a sound under the the_windowsjson namespace. It also checks that the loader
 * subscribed WindowsEventCommand and that the server has a window_dimension level.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadTest extends HostTestBase {
	private static ResourceLocation id(String path) {
		return new ResourceLocation("the_windowsjson", path);
	}

	@Test
	void loaderRegistersEveryRegistryOfTheMod() {
		for (String b : new String[] { "the_window_block", "error", "window_plant" })
			assertTrue(ForgeRegistries.BLOCKS.containsKey(id(b)), b);
		// Every block id must also exist as an item id, next to the two items that have no block.
		for (String i : new String[] { "window_music", "window_super_tool", "the_window_block", "error", "window_plant" })
			assertTrue(ForgeRegistries.ITEMS.containsKey(id(i)), i);
		for (String e : new String[] { "corruptedexe", "the_window", "window_entity_one", "smile", "guilt", "errorentity" })
			assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(id(e)), e);
		assertTrue(ForgeRegistries.PARTICLE_TYPES.containsKey(id("wigg")));
		assertTrue(ForgeRegistries.PARTICLE_TYPES.containsKey(id("windowerrors")));
		assertTrue(ForgeRegistries.FEATURES.containsKey(id("window_plant")));
		assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(id("horror_smile_sound")));
		assertTrue(host.loader.subscribed.contains(net.mcreator.thewindowsjson.system.WindowsEventCommand.class));
		assertNotNull(host.server.m_129880_(net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, id("window_dimension"))));
	}
}
