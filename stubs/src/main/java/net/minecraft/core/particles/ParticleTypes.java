// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes (host stand-in, see README).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
	public static final ParticleType<DustParticleOptions> f_123805_ = register("dust", new ParticleType<>());

	private ParticleTypes() {
	}

	private static <T extends ParticleOptions> ParticleType<T> register(String name, ParticleType<T> type) {
		ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
		return type;
	}
}
