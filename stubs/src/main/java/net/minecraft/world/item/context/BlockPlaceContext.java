// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.context.BlockPlaceContext (host stand-in, see README).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos placePos;

	public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
		super(level, player, hand, itemStack, hitResult);
		// Reuses the clicked block only if air; Minecraft also accepts replaceable blocks.
		this.placePos = level.m_8055_(hitResult.m_82425_()).m_60795_() ? hitResult.m_82425_() : hitResult.m_82425_().m_121945_(hitResult.m_82434_());
	}

	@Override
	public BlockPos m_8083_() {
		return placePos;
	}
}
