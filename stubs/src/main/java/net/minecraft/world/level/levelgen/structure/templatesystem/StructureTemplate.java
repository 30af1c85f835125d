// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate (host stand-in, see README).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
	final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

	public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		if (blocks.isEmpty())
			return false;
		// Settings, pivot and random are ignored: blocks are only shifted by pos, without
		// rotation, mirroring, processors or entities.
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
			level.m_7731_(e.getKey().m_7918_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), e.getValue(), flags);
		return true;
	}
}
