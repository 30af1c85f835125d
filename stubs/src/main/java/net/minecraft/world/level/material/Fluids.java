// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids (host stand-in, see README).
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Blocks;

public class Fluids {
	public static final Fluid f_76191_ = new Fluid("empty", false, () -> Blocks.f_50016_.m_49966_());
	public static final Fluid f_76193_ = new Fluid("water", true, () -> Blocks.f_49990_.m_49966_());
	public static final Fluid f_76195_ = new Fluid("lava", true, () -> Blocks.f_49991_.m_49966_());

	static {
		// Tag bound here; Minecraft loads fluid tags from data.
		FluidTags.f_13131_.bind(f_76193_);
	}
}
