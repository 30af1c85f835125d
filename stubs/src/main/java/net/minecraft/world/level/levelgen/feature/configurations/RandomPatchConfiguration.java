// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration (host stand-in, see README).
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

// the patch's placed feature is, here, the block state it scatters (a simple_block feature)
public record RandomPatchConfiguration(int tries, int xzSpread, int ySpread, BlockState block) implements FeatureConfiguration {
	public static final Class<RandomPatchConfiguration> f_67902_ = RandomPatchConfiguration.class;
}
