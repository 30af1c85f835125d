// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.Feature (host stand-in, see README).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

// the codec a real Feature is built from is, here, its configuration class
public abstract class Feature<FC extends FeatureConfiguration> {
	public final Class<FC> configType;

	public Feature(Class<FC> configType) {
		this.configType = configType;
	}

	public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

	public boolean m_225028_(FC config, WorldGenLevel level, RandomSource random, BlockPos origin) {
		return m_142674_(new FeaturePlaceContext<>(level, random, origin, config));
	}
}
