// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState (host stand-in, see README).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
	private final Fluid fluid;

	/**
	 * Holds only the fluid, with no level or falling values as the real state has.
	 */
	FluidState(Fluid fluid) {
		this.fluid = fluid;
	}

	public boolean m_76178_() {
		return fluid == Fluids.f_76191_;
	}

	public boolean m_76170_() {
		return fluid.m_7444_(this);
	}

	public boolean m_205070_(TagKey<Fluid> tag) {
		return tag.contains(fluid);
	}

	public BlockState m_76188_() {
		return fluid.legacyBlock();
	}

	@Override
	public String toString() {
		return "FluidState{" + fluid + "}";
	}
}
