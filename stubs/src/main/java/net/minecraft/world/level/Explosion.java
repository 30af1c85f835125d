// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Explosion (host stand-in, see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Explosion {
	private final Level level;
	private final Entity source;
	public final double x;
	public final double y;
	public final double z;
	public final float radius;
	public final Level.ExplosionInteraction interaction;
	private final List<BlockPos> toBlow = new ArrayList<>();

	public Explosion(Level level, Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		this.level = level;
		this.source = source;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
		this.interaction = interaction;
	}

	void explode() {
		int r = (int) Math.ceil(radius);
		BlockPos c = BlockPos.m_274561_(x, y, z);
		// Clears non-air blocks in the sphere whose m_7325_ is under 1200, with no rays, drops or
		// fire, unlike Minecraft.
		if (interaction != Level.ExplosionInteraction.NONE) {
			for (BlockPos pos : BlockPos.m_121940_(c.m_7918_(-r, -r, -r), c.m_7918_(r, r, r))) {
				double dx = pos.m_123341_() + 0.5 - x, dy = pos.m_123342_() + 0.5 - y, dz = pos.m_123343_() + 0.5 - z;
				if (dx * dx + dy * dy + dz * dz > radius * radius)
					continue;
				BlockState state = level.m_8055_(pos);
				if (state.m_60795_() || state.m_60734_().m_7325_() >= 1200.0F)
					continue;
				toBlow.add(pos);
			}
			for (BlockPos pos : toBlow)
				level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		}
		double reach = radius * 2.0;
		for (Entity e : level.m_6249_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), en -> true)) {
			double dist = Math.sqrt(e.m_20275_(x, y, z)) / reach;
			if (dist > 1.0)
				continue;
			// Damage uses distance only; Minecraft also scales it by exposure and applies
			// knockback.
			double impact = 1.0 - dist;
			e.m_6469_(level.m_269111_().m_269093_(this), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
		}
		level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 0.7F);
	}

	public Entity m_253049_() {
		return source;
	}

}
