// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.Heightmap (host stand-in, see README).
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	public enum Types {
		WORLD_SURFACE_WG(s -> !s.m_60795_()),
		WORLD_SURFACE(s -> !s.m_60795_()),
		OCEAN_FLOOR_WG(s -> s.m_280555_()),
		OCEAN_FLOOR(s -> s.m_280555_()),
		MOTION_BLOCKING(s -> s.m_280555_() || !s.m_60819_().m_76178_()),
		/**
		 * Uses the leaves tag; Minecraft tests for a LeavesBlock instead.
		 */
		MOTION_BLOCKING_NO_LEAVES(s -> (s.m_280555_() || !s.m_60819_().m_76178_()) && !s.m_204336_(BlockTags.f_13035_));

		private final Predicate<BlockState> opaque;

		Types(Predicate<BlockState> opaque) {
			this.opaque = opaque;
		}

		public Predicate<BlockState> m_64299_() {
			return opaque;
		}
	}
}
