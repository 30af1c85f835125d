// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor (host stand-in, see README).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	boolean m_7967_(Entity entity);

	long m_46467_();

	RandomSource m_213780_();

	MinecraftServer m_7654_();
}
