/*
 * Gives GeckoLib the animation, geometry and texture locations for the_window entity, and turns
 * its "bone8" bone with the entity's head each frame. The texture file follows each entity's
 * getTexture value.
 */
package net.mcreator.thewindowsjson.entity.model;

import net.mcreator.thewindowsjson.entity.TheWindowEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class TheWindowModel extends GeoModel<TheWindowEntity> {
	@Override
	public ResourceLocation getAnimationResource(TheWindowEntity entity) {
		return new ResourceLocation("the_windowsjson", "animations/the_window.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TheWindowEntity entity) {
		return new ResourceLocation("the_windowsjson", "geo/the_window.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TheWindowEntity entity) {
		// A getTexture value of "the_window" yields
		// the_windowsjson:textures/entities/the_window.png.
		return new ResourceLocation("the_windowsjson", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(TheWindowEntity animatable, long instanceId, AnimationState animationState) {
		// A model without a bone of this name gets null here and skips the head turn.
		CoreGeoBone head = this.getAnimationProcessor().getBone("bone8");
		if (head != null) {
			// While m_91104_ on the object from Minecraft.m_91087_() returns true, the factor is
			// 0. The head then stays at zero rotation instead of following the entity's angles.
			int unpausedMultiplier = !Minecraft.m_91087_().m_91104_() ? 1 : 0;
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			head.setRotX(entityData.headPitch() * (float) (Math.PI / 180.0) * (float) unpausedMultiplier);
			// A net yaw of -30 degrees becomes about -0.524 radians.
			head.setRotY(entityData.netHeadYaw() * (float) (Math.PI / 180.0) * (float) unpausedMultiplier);
		}
	}
}
