/*
 * Draws ERRORENTITYEntity with a vanilla HumanoidModel baked from ModelLayers.f_171162_ through
 * the renderer context, always using one fixed texture.
 */
package net.mcreator.thewindowsjson.client.renderer;

import net.mcreator.thewindowsjson.entity.ERRORENTITYEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ERRORENTITYRenderer extends MobRenderer<ERRORENTITYEntity, HumanoidModel<ERRORENTITYEntity>> {
	public ERRORENTITYRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<ERRORENTITYEntity>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(ERRORENTITYEntity entity) {
		// The entity argument is ignored, so every instance shares errorentity.png under the
		// the_windowsjson namespace.
		return new ResourceLocation("the_windowsjson:textures/entities/errorentity.png");
	}
}
