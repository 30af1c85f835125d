// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader (host stand-in, see README).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
	int m_6924_(Heightmap.Types type, int x, int z);

	default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
	}

	/**
	 * Fixed; Minecraft takes both bounds from the dimension type.
	 */
	default int m_141937_() {
		return -64;
	}

	default int m_151558_() {
		return 320;
	}

	boolean m_5776_();
}
