// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.PathNavigation (host stand-in, see README).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// No path finding: the mob walks straight toward its goal at speed * 0.25 blocks a tick
public class PathNavigation {
	protected final Mob f_26494_;
	protected final Level f_26495_;
	private Entity targetEntity;
	private double goalX, goalY, goalZ;
	private boolean active;
	private double speed;

	public PathNavigation(Mob mob, Level level) {
		this.f_26494_ = mob;
		this.f_26495_ = level;
	}

	/**
	 * Accepts any entity in the same level and re-reads its position each tick; Minecraft plans a
	 * path and can return false.
	 */
	public boolean m_5624_(Entity entity, double speed) {
		if (entity == null || entity.m_9236_() != f_26494_.m_9236_())
			return false;
		this.targetEntity = entity;
		this.speed = speed;
		this.active = true;
		return true;
	}

	public boolean m_26519_(double x, double y, double z, double speed) {
		this.targetEntity = null;
		this.goalX = x;
		this.goalY = y;
		this.goalZ = z;
		this.speed = speed;
		this.active = true;
		return true;
	}

	public void m_26573_() {
		active = false;
		targetEntity = null;
	}

	public boolean m_26572_() {
		return active;
	}

	/**
	 * Sets the mob's position directly, climbing at most one block, where Minecraft steers it
	 * through its move control.
	 */
	public void m_7638_() {
		if (!active)
			return;
		if (targetEntity != null) {
			if (targetEntity.m_213877_() || targetEntity.m_9236_() != f_26494_.m_9236_()) {
				m_26573_();
				return;
			}
			goalX = targetEntity.m_20185_();
			goalY = targetEntity.m_20186_();
			goalZ = targetEntity.m_20189_();
		}
		Mob mob = f_26494_;
		double dx = goalX - mob.m_20185_(), dz = goalZ - mob.m_20189_();
		double dist = Math.sqrt(dx * dx + dz * dz);
		if (dist <= 0.5D) {
			if (targetEntity == null)
				m_26573_();
			mob.f_19862_ = false;
			return;
		}
		double step = Math.min(dist, speed * 0.25D);
		double nx = mob.m_20185_() + dx / dist * step, nz = mob.m_20189_() + dz / dist * step;
		double y = mob.m_20186_();
		float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		if (blocked(nx, y, nz)) {
			if (!blocked(nx, y + 1.0D, nz) && !blocked(mob.m_20185_(), y + 1.0D, mob.m_20189_())) {
				y += 1.0D;
			} else {
				mob.f_19862_ = true;
				return;
			}
		}
		mob.f_19862_ = false;
		mob.m_6034_(nx, y, nz);
		mob.m_6853_(solid(BlockPos.m_274561_(nx, y - 0.01D, nz)));
	}

	private boolean blocked(double x, double y, double z) {
		int h = Math.max(1, (int) Math.ceil(Math.min(f_26494_.m_20206_(), 3.0F)));
		for (int i = 0; i < h; i++)
			if (solid(BlockPos.m_274561_(x, y + i + 0.01D, z)))
				return true;
		return false;
	}

	private boolean solid(BlockPos pos) {
		var state = f_26495_.m_8055_(pos);
		return !state.m_60795_() && state.m_60819_().m_76178_();
	}
}
