// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ClipContext (host stand-in, see README).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final ClipContext.Block block;
	private final ClipContext.Fluid fluid;

	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	public Vec3 m_45693_() {
		return to;
	}

	public Vec3 m_45702_() {
		return from;
	}

	boolean stopsAt(BlockState state) {
		if (state.m_60795_())
			return false;
		boolean liquid = !state.m_60819_().m_76178_();
		if (liquid)
			return fluid == Fluid.ANY || fluid == Fluid.SOURCE_ONLY && state.m_60819_().m_76170_();
		// OUTLINE and VISUAL stop at every non-air block as if a full cube; Minecraft intersects
		// the actual shape.
		return block == Block.OUTLINE || block == Block.VISUAL || !state.m_60812_(null, null).m_83281_();
	}

	public enum Block {
		COLLIDER, OUTLINE, VISUAL
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY
	}
}
