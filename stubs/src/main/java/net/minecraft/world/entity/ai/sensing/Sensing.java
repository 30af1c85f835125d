// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.sensing.Sensing (host stand-in, see README).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
	private final Mob mob;

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	/**
	 * Uncached here; the game caches sight checks per tick.
	 */
	public boolean m_148306_(Entity entity) {
		return mob.m_142582_(entity);
	}
}
