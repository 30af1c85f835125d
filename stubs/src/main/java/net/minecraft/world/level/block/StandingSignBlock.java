// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.StandingSignBlock (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class StandingSignBlock extends SignBlock {
	public StandingSignBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
