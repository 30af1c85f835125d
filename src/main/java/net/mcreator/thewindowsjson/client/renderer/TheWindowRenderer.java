/*
 * GeckoLib renderer that draws TheWindowEntity through a fresh TheWindowModel, which supplies its
 * geometry and texture.
 */
package net.mcreator.thewindowsjson.client.renderer;

import net.mcreator.thewindowsjson.entity.TheWindowEntity;
import net.mcreator.thewindowsjson.entity.model.TheWindowModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheWindowRenderer extends GeoEntityRenderer<TheWindowEntity> {
	public TheWindowRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TheWindowModel());
		// Set to 0.5f, matching the value the MobRenderer-based renderers here pass to their
		// constructors.
		this.f_114477_ = 0.5f;
	}
}
