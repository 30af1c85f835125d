/*
 * Points GeckoLib at the corruptedexe entity's animation, geometry and texture files. Each frame
 * it turns the model's "bone8" bone to the entity's head pitch and yaw. The texture follows each
 * entity's getTexture value.
 */
package net.mcreator.thewindowsjson.entity.model;

import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class CorruptedexeModel extends GeoModel<CorruptedexeEntity> {
	@Override
	public ResourceLocation getAnimationResource(CorruptedexeEntity entity) {
		return new ResourceLocation("the_windowsjson", "animations/corruptedexe.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CorruptedexeEntity entity) {
		return new ResourceLocation("the_windowsjson", "geo/corruptedexe.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CorruptedexeEntity entity) {
		// For a getTexture value of "corruptedexe" the result is
		// the_windowsjson:textures/entities/corruptedexe.png.
		return new ResourceLocation("the_windowsjson", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(CorruptedexeEntity animatable, long instanceId, AnimationState animationState) {
		CoreGeoBone head = this.getAnimationProcessor().getBone("bone8");
		if (head != null) {
			// Is 1 unless m_91104_ on the object from Minecraft.m_91087_() returns true. In that
			// case it is 0, which zeroes both rotations below.
			int unpausedMultiplier = !Minecraft.m_91087_().m_91104_() ? 1 : 0;
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			// Angles come in as degrees and go out as radians, so a pitch of 45 becomes about
			// 0.785.
			head.setRotX(entityData.headPitch() * (float) (Math.PI / 180.0) * (float) unpausedMultiplier);
			head.setRotY(entityData.netHeadYaw() * (float) (Math.PI / 180.0) * (float) unpausedMultiplier);
		}
	}
}
