// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries (host stand-in, see README).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
	private static final Map<ResourceLocation, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

	/**
	 * Holds only these six registries; Forge declares many more, such as fluids and block entity
	 * types.
	 */
	public static final IForgeRegistry<Block> BLOCKS = make("block", "net.minecraft.world.level.block.Blocks");
	public static final IForgeRegistry<Item> ITEMS = make("item", "net.minecraft.world.item.Items");
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type", "net.minecraft.world.entity.EntityType");
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", "net.minecraft.sounds.SoundEvents");
	public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type", "net.minecraft.core.particles.ParticleTypes");
	public static final IForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature", "net.minecraft.world.level.levelgen.feature.Feature");

	private static <V> ForgeRegistry<V> make(String name, String vanillaHolder) {
		ForgeRegistry<V> r = new ForgeRegistry<>(name, vanillaHolder);
		ALL.put(r.getRegistryName(), r);
		return r;
	}

	@SuppressWarnings("unchecked")
	public static synchronized <V> IForgeRegistry<V> byName(ResourceLocation name) {
		return (IForgeRegistry<V>) ALL.computeIfAbsent(name, n -> new ForgeRegistry<>(n.m_135815_(), null));
	}

	public static Map<ResourceLocation, ForgeRegistry<?>> all() {
		return ALL;
	}
}
