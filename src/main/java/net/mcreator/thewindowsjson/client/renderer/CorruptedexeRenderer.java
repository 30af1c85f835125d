/*
 * GeckoLib renderer that draws CorruptedexeEntity through a fresh CorruptedexeModel; all texture
 * and geometry choices come from that model.
 */
package net.mcreator.thewindowsjson.client.renderer;

import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;
import net.mcreator.thewindowsjson.entity.model.CorruptedexeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorruptedexeRenderer extends GeoEntityRenderer<CorruptedexeEntity> {
	public CorruptedexeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CorruptedexeModel());
		// Set to 0.5f, the same value the MobRenderer-based renderers here pass as their third
		// constructor argument.
		this.f_114477_ = 0.5f;
	}
}
