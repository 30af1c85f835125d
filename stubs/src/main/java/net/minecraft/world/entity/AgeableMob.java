// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.AgeableMob (host stand-in, see README).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	private int age;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	/**
	 * Age never leaves 0 in this stub, so this is always false.
	 */
	public boolean m_6162_() {
		return age < 0;
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (age < 0)
			age++;
		else if (age > 0)
			age--;
	}
}
