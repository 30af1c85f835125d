/*
 * Plain block with no behaviour of its own; its properties come from chaining m_284310_() and
 * m_60913_(1f, 10f).
 */
package net.mcreator.thewindowsjson.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ErrorBlock extends Block {
	public ErrorBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(1f, 10f));
	}
}
