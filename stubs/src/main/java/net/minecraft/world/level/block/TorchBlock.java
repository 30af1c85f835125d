// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.TorchBlock (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TorchBlock extends Block {
	public TorchBlock(BlockBehaviour.Properties properties) {
		super(properties.m_60910_());
	}
}
