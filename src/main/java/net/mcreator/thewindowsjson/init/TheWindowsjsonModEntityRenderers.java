/*
 * Binds each of the six entity types from TheWindowsjsonModEntities to its renderer, on the client
 * only, through the mod-bus renderer registration event. The renderer constructors are passed as
 * factories, so Forge creates each renderer later with its own context rather than here.
 */
package net.mcreator.thewindowsjson.init;

import net.mcreator.thewindowsjson.client.renderer.CorruptedexeRenderer;
import net.mcreator.thewindowsjson.client.renderer.ERRORENTITYRenderer;
import net.mcreator.thewindowsjson.client.renderer.GuiltRenderer;
import net.mcreator.thewindowsjson.client.renderer.SmileRenderer;
import net.mcreator.thewindowsjson.client.renderer.TheWindowRenderer;
import net.mcreator.thewindowsjson.client.renderer.WindowEntityOneRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class TheWindowsjsonModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// get() needs the entity type to be registered already, which it is by the time Forge
		// posts this client event.
		event.registerEntityRenderer(TheWindowsjsonModEntities.CORRUPTEDEXE.get(), CorruptedexeRenderer::new);
		event.registerEntityRenderer(TheWindowsjsonModEntities.THE_WINDOW.get(), TheWindowRenderer::new);
		event.registerEntityRenderer(TheWindowsjsonModEntities.WINDOW_ENTITY_ONE.get(), WindowEntityOneRenderer::new);
		event.registerEntityRenderer(TheWindowsjsonModEntities.SMILE.get(), SmileRenderer::new);
		event.registerEntityRenderer(TheWindowsjsonModEntities.GUILT.get(), GuiltRenderer::new);
		event.registerEntityRenderer(TheWindowsjsonModEntities.ERRORENTITY.get(), ERRORENTITYRenderer::new);
	}
}
