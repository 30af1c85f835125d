// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob (host stand-in, see README).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected int f_21364_;
	protected PathNavigation f_21344_;
	protected LookControl f_21365_;
	private final Sensing sensing;
	private LivingEntity target;
	private boolean noAi;
	private float moveDist, nextStep;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21344_ = m_6037_(level);
		this.f_21365_ = new LookControl(this);
		this.sensing = new Sensing(this);
		if (level != null && !level.m_5776_())
			m_8099_();
	}

	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
	}

	protected PathNavigation m_6037_(Level level) {
		return new PathNavigation(this, level);
	}

	protected void m_8099_() {
	}

	public PathNavigation m_21573_() {
		return f_21344_;
	}

	public LookControl m_21563_() {
		return f_21365_;
	}

	public Sensing m_21574_() {
		return sensing;
	}

	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	public boolean m_21525_() {
		return noAi;
	}

	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	public void m_21530_() {
	}

	/**
	 * Ignores the flag; the game's Mob stores it in synced entity data.
	 */
	public void m_21561_(boolean aggressive) {
	}

	// walking on the ground plays a step sound every 1/0.6 blocks, as the game's move does
	@Override
	public void m_8107_() {
		double x = m_20185_(), z = m_20189_();
		if (!noAi && !m_21224_()) {
			f_21344_.m_7638_();
			f_21365_.m_8128_();
		}
		if (!noAi) // a mob with no AI neither moves nor falls
			super.m_8107_();
		if (m_20096_())
			moveDist += (float) Math.sqrt((m_20185_() - x) * (m_20185_() - x) + (m_20189_() - z) * (m_20189_() - z)) * 0.6F;
		BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2D, m_20189_());
		if (moveDist > nextStep && !m_9236_().m_8055_(below).m_60795_()) {
			nextStep = moveDist + 1.0F;
			m_7355_(below, m_9236_().m_8055_(below));
		}
	}
}
