/*
 * Registers two particle types, wigg and windowerrors, in a deferred registry. Both are
 * option-free SimpleParticleType instances, and TheWindowsjsonModParticles binds their client-side
 * look separately.
 */
package net.mcreator.thewindowsjson.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheWindowsjsonModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "the_windowsjson");
	public static final RegistryObject<SimpleParticleType> WIGG = REGISTRY.register("wigg", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WINDOWERRORS = REGISTRY.register("windowerrors", () -> new SimpleParticleType(false));
}
