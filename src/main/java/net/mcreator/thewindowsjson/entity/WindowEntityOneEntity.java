/*
 * Hostile mob whose chasing and attacking are written by hand in m_8119_, because m_8099_ is left
 * empty. On each call, after the superclass step, the logic continues only when
 * m_9236_().m_5776_() is false and m_6084_() is true. It counts down two cooldowns and replaces an
 * invalid target with the nearest matching ServerPlayer. It then either stops and attacks when
 * close, or re-paths toward the target at a throttled rate.
 */
package net.mcreator.thewindowsjson.entity;

import java.util.Comparator;
import java.util.List;

import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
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

public class WindowEntityOneEntity extends Monster {
	private static final double TARGET_SEARCH_DISTANCE = 64.0D;
	private static final double CHASE_SPEED = 1.2D;
	private static final double ATTACK_DISTANCE = 2.2D;
	private static final int ATTACK_COOLDOWN_TICKS = 20;
	private static final int NAVIGATION_UPDATE_INTERVAL = 10;

	/**
	 * Ticks left before the next attack. It is 0 at spawn, so the first attack in range happens at
	 * once.
	 */
	private int attackCooldown = 0;
	private int navigationCooldown = 0;

	/**
	 * The packet is not read; the entity is built with the registered WINDOW_ENTITY_ONE type.
	 */
	public WindowEntityOneEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheWindowsjsonModEntities.WINDOW_ENTITY_ONE.get(), world);
	}

	public WindowEntityOneEntity(EntityType<WindowEntityOneEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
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
		LivingEntity target = this.m_5448_();
		// The target is replaced when it is null or fails any of these checks, including being in
		// a different level object from this mob. The search result, which may be null, is stored
		// with m_6710_.
		if (target == null || !target.m_6084_() || target.m_213877_() || target.m_5833_() || target.m_9236_() != this.m_9236_()) {
			target = findNearestPlayer();
			this.m_6710_(target);
		}
		if (target == null) {
			// With no player found, the path is cleared on each tick.
			this.m_21573_().m_26573_();
			return;
		}
		this.m_21563_().m_24960_(target, 30.0F, 30.0F);
		// Compares m_20280_ against ATTACK_DISTANCE squared, which is 2.2 × 2.2 = 4.84.
		if (this.m_20280_(target) <= ATTACK_DISTANCE * ATTACK_DISTANCE) {
			this.m_21573_().m_26573_();
			if (attackCooldown <= 0) {
				this.m_7327_(target);
				// An attack sets the cooldown to 20. The next 20 calls decrement it to 0 before
				// the check, so attacks land every 20 ticks while the target stays in range.
				attackCooldown = ATTACK_COOLDOWN_TICKS;
			}
		} else if (navigationCooldown <= 0) {
			// Out of range, the path is recomputed at most every 10 ticks. The countdown continues
			// while in range, so leaving range re-paths as soon as it reaches 0.
			navigationCooldown = NAVIGATION_UPDATE_INTERVAL;
			this.m_21573_().m_5624_(target, CHASE_SPEED);
		}
	}

	private LivingEntity findNearestPlayer() {
		// Searches the box m_20191_().m_82400_(64) for players that pass all three checks.
		List<ServerPlayer> players = this.m_9236_().m_6443_(ServerPlayer.class, this.m_20191_().m_82400_(TARGET_SEARCH_DISTANCE),
				player -> player.m_6084_() && !player.m_5833_() && !player.m_213877_());
		// Returns the player with the smallest m_20280_, or null if no player is found.
		return players.stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
	}


	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Each m_22268_ call returns the builder, which is reassigned before the next value is
		// set.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35D);
		builder = builder.m_22268_(Attributes.f_22276_, 100D);
		builder = builder.m_22268_(Attributes.f_22284_, 10D);
		builder = builder.m_22268_(Attributes.f_22281_, 6D);
		builder = builder.m_22268_(Attributes.f_22277_, 64D);
		builder = builder.m_22268_(Attributes.f_22278_, 1D);
		return builder;
	}
}
