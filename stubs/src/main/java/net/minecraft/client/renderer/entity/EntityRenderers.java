// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderers (host stand-in, see README).
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
	public static final Map<EntityType<?>, EntityRendererProvider<?>> f_174031_ = new LinkedHashMap<>();

	public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		f_174031_.put(type, provider);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
		Map<EntityType<?>, EntityRenderer<?>> out = new LinkedHashMap<>();
		// Mutable result, failures unwrapped; Minecraft returns an immutable map, wrapping
		// failures.
		f_174031_.forEach((type, provider) -> out.put(type, ((EntityRendererProvider) provider).m_174009_(context)));
		return out;
	}
}
