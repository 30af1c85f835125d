// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.LiquidBlock (host stand-in, see README).
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
	private final Supplier<Fluid> fluid;

	public LiquidBlock(Supplier<Fluid> fluid, BlockBehaviour.Properties properties) {
		super(properties.m_60910_());
		this.fluid = fluid;
	}

	public FluidState m_5888_(BlockState state) {
		// The state is ignored, so no flowing levels appear, unlike the real block.
		return fluid.get().m_76145_();
	}
}
