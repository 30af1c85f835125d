// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.WallTorchBlock and RedstoneWallTorchBlock (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class WallTorchBlock extends TorchBlock {
	public WallTorchBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Only facing is added; Minecraft's redstone wall torch also has a lit property.
		builder.m_61104_(HorizontalDirectionalBlock.f_54117_);
	}
}
