// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.LevelChunk (host stand-in, see README).
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk extends ChunkAccess {
	private final Level level;

	public LevelChunk(Level level, ChunkPos pos) {
		super(pos);
		this.level = level;
	}

	private BlockPos world(BlockPos pos) {
		return new BlockPos(f_187604_.m_45604_() + (pos.m_123341_() & 15), pos.m_123342_(), f_187604_.m_45605_() + (pos.m_123343_() & 15));
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return level.m_8055_(world(pos));
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return level.m_7702_(world(pos));
	}

	@Override
	public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) {
		// Unlike the real chunk, which writes its own sections, the write goes to the level with
		// flag 2, giving null when that call returns false.
		BlockPos at = world(pos);
		BlockState old = level.m_8055_(at);
		return level.m_7731_(at, state, 2) ? old : null;
	}

	@Override
	public int m_5885_(Heightmap.Types type, int localX, int localZ) {
		return level.m_6924_(type, f_187604_.m_45604_() + (localX & 15), f_187604_.m_45605_() + (localZ & 15)) - 1;
	}
}
