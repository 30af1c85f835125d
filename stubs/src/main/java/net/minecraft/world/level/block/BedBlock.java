// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.BedBlock (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BedBlock extends HorizontalDirectionalBlock {
	public BedBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
