// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.BedBlock (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BedBlock extends HorizontalDirectionalBlock {
	public BedBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Unlike the real bed, nothing here checks dimension, bed part or occupancy before m_7720_
		// is called.
		if (level.f_46443_)
			return InteractionResult.CONSUME;
		if (player instanceof ServerPlayer p)
			p.m_7720_(pos);
		return InteractionResult.SUCCESS;
	}
}
