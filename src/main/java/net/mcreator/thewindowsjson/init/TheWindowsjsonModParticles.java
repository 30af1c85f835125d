/*
 * On the client only, links each of the two particle types to its provider factory, so the game
 * can build wigg and windowerrors particles from their sprite sets.
 */
package net.mcreator.thewindowsjson.init;

import net.mcreator.thewindowsjson.client.particle.WiggParticle;
import net.mcreator.thewindowsjson.client.particle.WindowerrorsParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class TheWindowsjsonModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// get() needs the particle types registered first, which they are by the time this event
		// fires.
		event.registerSpriteSet(TheWindowsjsonModParticleTypes.WIGG.get(), WiggParticle::provider);
		event.registerSpriteSet(TheWindowsjsonModParticleTypes.WINDOWERRORS.get(), WindowerrorsParticle::provider);
	}
}
