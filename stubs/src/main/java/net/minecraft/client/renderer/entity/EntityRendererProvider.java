// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRendererProvider (host stand-in, see README).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> m_174009_(Context context);

	/**
	 * Empty, unlike Minecraft's, which holds renderers and models.
	 */
	class Context {
		public ModelPart m_174023_(ModelLayerLocation layer) {
			return ModelPart.bake(layer);
		}
	}
}
