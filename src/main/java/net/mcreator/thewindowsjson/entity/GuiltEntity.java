/*
 * A hostile mob bound to one ServerPlayer given through setTargetPlayer: each server tick it
 * re-applies that player as its target, walks toward them and strikes when within reach. Attacks
 * and path requests are throttled by two countdowns lowered at the top of the tick. When
 * isTargetPresent fails, it removes itself and reports that to GuiltSpawnSystem.
 */
package net.mcreator.thewindowsjson.entity;

import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.system.GuiltSpawnSystem;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class GuiltEntity extends Monster {
	private static final double CHASE_SPEED = 1.1D;
	private static final double ATTACK_DISTANCE = 2.0D;
	private static final int ATTACK_COOLDOWN_TICKS = 20;
	private static final int NAVIGATION_UPDATE_INTERVAL = 10;

	/**
	 * Null until setTargetPlayer is called, so a Guilt spawned without it fails isTargetPresent
	 * and removes itself on its first AI tick.
	 */
	private ServerPlayer targetPlayer;
	private int attackCooldown = 0;
	private int navigationCooldown = 0;

	public GuiltEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheWindowsjsonModEntities.GUILT.get(), world);
	}

	public GuiltEntity(EntityType<GuiltEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	public void setTargetPlayer(ServerPlayer player) {
		this.targetPlayer = player;
		this.m_6710_(player);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().m_5776_() || !this.m_6084_())
			return;
		if (attackCooldown > 0)
			attackCooldown--;
		if (navigationCooldown > 0)
			navigationCooldown--;
		// Guilt only exists for its target: once the target is gone, so is Guilt
		if (!isTargetPresent()) {
			this.m_146870_();
			GuiltSpawnSystem.notifyGuiltDisappeared();
			return;
		}
		// Re-applied every tick, so the stored target equals targetPlayer whatever else changed it
		// since the last tick.
		this.m_6710_(targetPlayer);
		this.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);
		// m_20280_ is compared with the squared reach, so ATTACK_DISTANCE 2.0 means a squared
		// distance of at most 4.0; in reach it stops and strikes at most once per
		// ATTACK_COOLDOWN_TICKS (20).
		if (this.m_20280_(targetPlayer) <= ATTACK_DISTANCE * ATTACK_DISTANCE) {
			this.m_21573_().m_26573_();
			if (attackCooldown <= 0) {
				this.m_7327_(targetPlayer);
				attackCooldown = ATTACK_COOLDOWN_TICKS;
			}
		} else if (navigationCooldown <= 0) {
			navigationCooldown = NAVIGATION_UPDATE_INTERVAL;
			this.m_21573_().m_5624_(targetPlayer, CHASE_SPEED);
		}
	}

	/**
	 * All five conditions must hold; failing any one counts as the target being absent.
	 */
	private boolean isTargetPresent() {
		return targetPlayer != null && targetPlayer.m_6084_() && !targetPlayer.m_213877_() && !targetPlayer.m_5833_()
				&& targetPlayer.m_9236_() == this.m_9236_();
	}


	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3D);
		builder = builder.m_22268_(Attributes.f_22276_, 40D);
		builder = builder.m_22268_(Attributes.f_22284_, 0D);
		builder = builder.m_22268_(Attributes.f_22281_, 4D);
		builder = builder.m_22268_(Attributes.f_22277_, 64D);
		return builder;
	}
}
