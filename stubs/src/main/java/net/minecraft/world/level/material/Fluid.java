// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid (host stand-in, see README).
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
	private final String name;
	private final boolean source;
	private final Supplier<BlockState> legacyBlock;
	private final FluidState defaultState;

	public Fluid(String name, boolean source, Supplier<BlockState> legacyBlock) {
		this.name = name;
		this.source = source;
		this.legacyBlock = legacyBlock;
		// A single state per fluid; Minecraft's fluid states also carry level and falling.
		this.defaultState = new FluidState(this);
	}

	public FluidState m_76145_() {
		return defaultState;
	}

	public boolean m_7444_(FluidState state) {
		return source;
	}

	BlockState legacyBlock() {
		return legacyBlock.get();
	}

	@Override
	public String toString() {
		return name;
	}
}
