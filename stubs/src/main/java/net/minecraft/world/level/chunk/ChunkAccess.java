// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.ChunkAccess (host stand-in, see README).
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess implements BlockGetter {
	protected final ChunkPos f_187604_;

	protected ChunkAccess(ChunkPos pos) {
		this.f_187604_ = pos;
	}

	public ChunkPos m_7697_() {
		return f_187604_;
	}

	public abstract BlockState m_6978_(BlockPos pos, BlockState state, boolean moved);

	public abstract int m_5885_(Heightmap.Types type, int localX, int localZ);
}
