/*
 * A hostile mob that locks onto the nearest player and, by a mode number set from outside, stalks,
 * chases, charges or stands still. Each server tick the tick override refreshes the target, faces
 * it, then dispatches on behaviorMode to stalk, moveTowards or a stop. setBehaviorMode and
 * startCharging are the outside controls; they write fields the tick reads. All path requests
 * share navigationCooldown, which rate-limits them.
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

public class ERRORENTITYEntity extends Monster {
	// Behaviour modes: 0 stalk, 1 chase, 2 charge, 3 inside house, 4 around corner
	private static final int MODE_STALK = 0;
	private static final int MODE_CHASE = 1;
	private static final int MODE_CHARGE = 2;
	/**
	 * MODE_INSIDE_HOUSE and MODE_AROUND_CORNER have no case in the tick switch, so both land on
	 * the default branch: the mob stands still while still facing its target.
	 */
	private static final int MODE_INSIDE_HOUSE = 3;
	private static final int MODE_AROUND_CORNER = 4;

	private static final double TARGET_SEARCH_DISTANCE = 96.0D;
	private static final double STALK_DISTANCE = 30.0D;
	private static final double CHASE_SPEED = 1.2D;
	private static final double CHARGE_SPEED = 2.5D;
	private static final int NAVIGATION_UPDATE_INTERVAL = 10;

	private int behaviorMode = MODE_STALK;
	private int chargeTicks = 0;
	/**
	 * Ticks left before another path request is allowed; set to NAVIGATION_UPDATE_INTERVAL on each
	 * request and lowered once per AI tick, so paths refresh at most every 10 ticks.
	 */
	private int navigationCooldown = 0;

	/**
	 * Ignores the packet contents and builds the entity from the registered ERRORENTITY type.
	 */
	public ERRORENTITYEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheWindowsjsonModEntities.ERRORENTITY.get(), world);
	}

	public ERRORENTITYEntity(EntityType<ERRORENTITYEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	/**
	 * Any int is accepted; values outside 0 to 4 also take the default branch. Zeroing
	 * navigationCooldown lets the new mode issue its first path on the next tick instead of
	 * waiting out the old interval.
	 */
	public void setBehaviorMode(int mode) {
		this.behaviorMode = mode;
		this.navigationCooldown = 0;
	}

	/**
	 * Sets how long MODE_CHARGE waits before rushing: startCharging(40) with MODE_CHARGE holds
	 * still for 40 ticks, then moves at CHARGE_SPEED. The count only runs down while the mode is
	 * MODE_CHARGE.
	 */
	public void startCharging(int ticks) {
		this.chargeTicks = ticks;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Overridden with an empty body, so none of the superclass version runs for this mob.
	 */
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
		// When either check holds, none of the AI below runs; the cooldown decrement sits after
		// this return, so it only advances on ticks where the AI runs.
		if (this.m_9236_().m_5776_() || !this.m_6084_())
			return;
		if (navigationCooldown > 0)
			navigationCooldown--;
		LivingEntity target = this.m_5448_();
		// A missing target, or one failing any of these checks, is replaced by the nearest player;
		// the lookup may give null, and that null is stored too.
		if (target == null || !target.m_6084_() || target.m_213877_() || target.m_9236_() != this.m_9236_()) {
			target = findNearestPlayer();
			this.m_6710_(target);
		}
		if (target == null) {
			this.m_21573_().m_26573_();
			return;
		}
		this.m_21563_().m_24960_(target, 30.0F, 30.0F);
		switch (behaviorMode) {
			case MODE_STALK -> stalk(target);
			case MODE_CHASE -> moveTowards(target, CHASE_SPEED);
			case MODE_CHARGE -> {
				// Waits and watches while charging, then rushes the target
				if (chargeTicks > 0) {
					chargeTicks--;
					this.m_21573_().m_26573_();
				} else {
					moveTowards(target, CHARGE_SPEED);
				}
			}
			default -> this.m_21573_().m_26573_();
		}
	}

	// Keeps its distance: backs away when the target comes closer than STALK_DISTANCE
	private void stalk(LivingEntity target) {
		double dx = this.m_20185_() - target.m_20185_();
		double dz = this.m_20189_() - target.m_20189_();
		double distance = Math.sqrt(dx * dx + dz * dz);
		// At or beyond STALK_DISTANCE there is nothing to do; the near-zero check keeps the
		// division below from using a distance of 0.
		if (distance >= STALK_DISTANCE || distance < 0.001D) {
			this.m_21573_().m_26573_();
			return;
		}
		if (navigationCooldown <= 0) {
			navigationCooldown = NAVIGATION_UPDATE_INTERVAL;
			// Projects the point STALK_DISTANCE out from the target along the line through this
			// mob: with the target 10 blocks west, dx=10 and scale=3, so the goal is 30 blocks
			// east of the target at this mob's own height.
			double scale = STALK_DISTANCE / distance;
			this.m_21573_().m_26519_(target.m_20185_() + dx * scale, this.m_20186_(), target.m_20189_() + dz * scale, CHASE_SPEED);
		}
	}

	private void moveTowards(LivingEntity target, double speed) {
		if (navigationCooldown <= 0) {
			navigationCooldown = NAVIGATION_UPDATE_INTERVAL;
			this.m_21573_().m_5624_(target, speed);
		}
	}

	private LivingEntity findNearestPlayer() {
		// Players in the area set by TARGET_SEARCH_DISTANCE that pass the predicate; the closest
		// by m_20280_ wins, and an empty list gives null.
		List<ServerPlayer> players = this.m_9236_().m_6443_(ServerPlayer.class, this.m_20191_().m_82400_(TARGET_SEARCH_DISTANCE),
				player -> player.m_6084_() && !player.m_5833_() && !player.m_213877_());
		return players.stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
	}


	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Each m_22268_ call sets one attribute on the base builder from Mob.m_21552_ and returns
		// the builder for the next call.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35D);
		builder = builder.m_22268_(Attributes.f_22276_, 200D);
		builder = builder.m_22268_(Attributes.f_22284_, 0D);
		builder = builder.m_22268_(Attributes.f_22281_, 0D);
		builder = builder.m_22268_(Attributes.f_22277_, 96D);
		builder = builder.m_22268_(Attributes.f_22278_, 1D);
		return builder;
	}
}
