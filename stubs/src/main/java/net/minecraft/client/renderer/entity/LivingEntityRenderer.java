// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.LivingEntityRenderer (host stand-in, see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
	protected M f_115290_;

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.f_115290_ = model;
		this.f_114477_ = shadowRadius;
	}

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		float netHeadYaw = Mth.m_14177_(entity.m_6080_() - entity.f_20883_);
		float ageInTicks = entity.f_19797_ + partialTick;
		// Passes zero limb swing and rotations without interpolation, whereas Minecraft derives
		// both from walk state and the partial tick.
		f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, entity.m_146909_());
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}
}
