// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderer (host stand-in, see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected float f_114477_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract ResourceLocation m_5478_(T entity);

	public float shadowRadius() {
		return f_114477_;
	}

	/**
	 * Only appends a text line to the buffer's drawn list, whereas Minecraft's renderer draws
	 * geometry here, such as the name tag.
	 */
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		buffer.drawn().add(getClass().getSimpleName() + ": " + describe(entity) + " texture " + m_5478_(entity) + " shadow " + f_114477_);
	}

	protected String describe(T entity) {
		return entity.getClass().getSimpleName() + "#" + entity.m_19879_() + String.format(" @%.1f,%.1f,%.1f", entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
	}
}
