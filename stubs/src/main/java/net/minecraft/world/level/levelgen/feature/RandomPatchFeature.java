// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.RandomPatchFeature (host stand-in, see README).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

public class RandomPatchFeature extends Feature<RandomPatchConfiguration> {
	public RandomPatchFeature(Class<RandomPatchConfiguration> configType) {
		super(configType);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		RandomPatchConfiguration config = context.m_159778_();
		RandomSource random = context.m_225041_();
		WorldGenLevel level = context.m_159774_();
		BlockPos origin = context.m_159777_();
		int placed = 0;
		int xz = config.xzSpread() + 1, y = config.ySpread() + 1;
		for (int i = 0; i < config.tries(); i++) {
			BlockPos pos = origin.m_7918_(random.m_188503_(xz) - random.m_188503_(xz), random.m_188503_(y) - random.m_188503_(y),
					random.m_188503_(xz) - random.m_188503_(xz));
			// The real feature places a nested placed feature at each spot; here one block state
			// is set, only on air where it survives.
			if (level.m_8055_(pos).m_60795_() && config.block().m_60734_().m_7898_(config.block(), level, pos)
					&& level.m_7731_(pos, config.block(), 2))
				placed++;
		}
		return placed > 0;
	}
}
