// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration (host stand-in, see README).
package net.minecraft.world.level.levelgen.feature.configurations;

public class NoneFeatureConfiguration implements FeatureConfiguration {
	public static final Class<NoneFeatureConfiguration> f_67815_ = NoneFeatureConfiguration.class;
	public static final NoneFeatureConfiguration f_67816_ = new NoneFeatureConfiguration();
}
