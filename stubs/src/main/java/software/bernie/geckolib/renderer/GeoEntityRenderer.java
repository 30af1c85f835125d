// Stand-in for GeckoLib 4's software.bernie.geckolib.renderer.GeoEntityRenderer (small working replacement, see README).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
		super(renderManager);
		this.model = model;
	}

	@Override
	public ResourceLocation m_5478_(T animatable) {
		return model.getTextureResource(animatable);
	}

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		model.load(entity);
		long instanceId = entity.m_19879_();
		AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(instanceId);
		float limbSwingAmount = 0.0F;
		float netHeadYaw = 0.0F;
		// The pitch is not interpolated by partialTick here, unlike GeckoLib.
		float headPitch = entity.m_146909_();
		boolean child = false;
		if (entity instanceof LivingEntity living) {
			double dx = entity.m_20185_() - entity.f_19854_;
			double dz = entity.m_20189_() - entity.f_19856_;
			// Speed here is the position change times 4, capped at 1, whereas GeckoLib reads the
			// entity's walk animation speed.
			limbSwingAmount = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F);
			netHeadYaw = Mth.m_14177_(living.m_6080_() - living.f_20883_);
			child = living.m_6162_();
		}
		boolean moving = !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F);
		AnimationState<T> state = new AnimationState<>(limbSwingAmount, partialTick, moving);
		// Sitting is always false here, whereas GeckoLib sets it for riding passengers.
		state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, child, netHeadYaw, headPitch));
		double tick = entity.getTick(entity) + partialTick;
		StringBuilder summary = new StringBuilder();
		for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
			controller.process(state, tick, model::animationLengthTicks);
			summary.append(summary.length() == 0 ? "" : ", ").append(controller);
		}
		model.setCustomAnimations(entity, instanceId, state);
		// Only the base renderer runs, so no model geometry is drawn, unlike GeckoLib.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
		bufferSource.drawn().add("  model " + model.getModelResource(entity) + ", animations " + summary);
	}
}
