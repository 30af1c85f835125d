/*
 * A hostile GeckoLib-animated mob whose behaviour runs from m_8119_ on the server side only. Each
 * run counts down three cooldowns, then keeps or replaces a ServerPlayer target and chases it. It
 * follows the target by path navigation on land, or by setting its velocity directly while over
 * water, and attacks once in reach. A hit that takes the player's health to zero disconnects that
 * player and removes this entity. While on land, an obstacle that persists in front of it makes it
 * break one block at a time. Two animation controllers share the animationprocedure field:
 * movement loops play only while it is "empty", and procedure plays the named clip once.
 */
package net.mcreator.thewindowsjson.entity;

import java.util.Comparator;
import java.util.List;

import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CorruptedexeEntity extends Monster implements GeoEntity {
	/**
	 * Synced data keys; their starting values false, "undefined" and "corruptedtexture" are
	 * registered in m_8097_.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(CorruptedexeEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(CorruptedexeEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(CorruptedexeEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	/**
	 * Set only by the looping branch of procedurePredicate; the next call then replays the clip
	 * once and clears it.
	 */
	private boolean lastloop;
	private long lastSwing;
	/**
	 * "empty" means no procedure clip is active; movementPredicate only plays run/idle while it
	 * holds that value, and procedurePredicate puts it back once a clip has stopped.
	 */
	public String animationprocedure = "empty";

	/**
	 * Used both to inflate the search box in findBestTarget and, squared (1,012,036), as the
	 * spherical limit in isValidTarget; it equals the 1006 attribute set in createAttributes.
	 */
	private static final double TARGET_SEARCH_DISTANCE = 1006.0D;
	private static final double CHASE_SPEED = 1.2D;
	/**
	 * Base reach. handleTargetAI adds half of each entity's m_20205_, attackTarget adds the full
	 * values, so attackTarget's check is looser. With widths 1.2 and 0.6: 2.8+0.6+0.3=3.7 versus
	 * 2.8+1.2+0.6=4.6.
	 */
	private static final double ATTACK_DISTANCE = 2.8D;
	/**
	 * Because the countdown in m_8119_ runs before the AI, a value of 10 set in one run allows the
	 * next attack ten runs later.
	 */
	private static final int ATTACK_COOLDOWN_TICKS = 10;
	private static final int NAVIGATION_UPDATE_INTERVAL = 15;
	/**
	 * Applied as an absolute Y difference by both isValidTarget and findBestTarget.
	 */
	private static final double MAX_TARGET_VERTICAL_DISTANCE = 64.0D;

	private static final float HITBOX_SCALE = 2.0F;

	private static final double WATER_SPEED = 0.28D;

	/**
	 * Rewritten by handleTargetAI and handleIdleAI on every run; while true, obstacle counting and
	 * block breaking are skipped.
	 */
	private boolean walkingOnWater = false;
	/**
	 * Consecutive runs with a breakable block ahead; reset when the way is clear, after a
	 * successful break, or while on water.
	 */
	private int stuckTicks = 0;
	private int blockBreakCooldown = 0;
	private int corruptedAttackCooldown = 0;
	private int targetSearchCooldown = 0;
	private int navigationTickCounter = 0;
	/**
	 * A break needs at least 8 consecutive obstacle runs and a zero blockBreakCooldown.
	 */
	private static final int BLOCK_BREAK_DELAY = 8;
	private static final int BLOCK_BREAK_COOLDOWN = 10;
	/**
	 * The detection reach is 0.8 + 0.12 × width, while destroyBlocksInFront reaches 0.6 + 0.15 ×
	 * width. At width 1.2 that gives 0.944 versus 0.78.
	 */
	private static final double OBSTACLE_EXTRA_DISTANCE = 0.8D;


	/**
	 * The packet is ignored; the type comes from the mod's registered CORRUPTEDEXE entry.
	 */
	public CorruptedexeEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheWindowsjsonModEntities.CORRUPTEDEXE.get(), world);
	}

	public CorruptedexeEntity(EntityType<CorruptedexeEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "corruptedtexture");
	}

	/**
	 * Writes the synced TEXTURE value, which starts as "corruptedtexture".
	 */
	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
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
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	@Override
	public void m_147240_(double strength, double x, double z) {
	}

	@Override
	public void m_7334_(Entity entity) {
	}

	@Override
	public boolean m_7998_(Entity entity, boolean force) {
		return false;
	}

	/**
	 * Uses the same fluid tag that isStandingOnWater tests.
	 */
	@Override
	public boolean m_203441_(FluidState fluidState) {
		return fluidState.m_205070_(FluidTags.f_13131_);
	}

	/**
	 * Looks at the fluid in the block under the entity's block position, and requires that
	 * m_20069_ is false for the entity itself.
	 */
	private boolean isStandingOnWater() {
		BlockPos below = this.m_20183_().m_7495_();
		return this.m_9236_().m_6425_(below).m_205070_(FluidTags.f_13131_) && !this.m_20069_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		if (this.m_20159_()) {
			this.m_8127_();
		}

		// When m_5776_ is true, none of the cooldowns, AI or block breaking below run, so all of
		// that state lives on one side only.
		if (this.m_9236_().m_5776_()) {
			return;
		}

		if (corruptedAttackCooldown > 0) {
			corruptedAttackCooldown--;
		}

		if (targetSearchCooldown > 0) {
			targetSearchCooldown--;
		}

		if (blockBreakCooldown > 0) {
			blockBreakCooldown--;
		}

		updateCustomAI();

		// Reads the walkingOnWater value that updateCustomAI has just set in this same run.
		if (!walkingOnWater) {
			if (hasObstacleInFront()) {
				stuckTicks++;
			} else {
				stuckTicks = 0;
			}

			// destroyBlocksInFront is only reached when shouldBreakBlock passes. If it breaks
			// nothing, stuckTicks keeps growing and the attempt repeats on the next run.
			if (shouldBreakBlock() && destroyBlocksInFront()) {
				stuckTicks = 0;
				blockBreakCooldown = BLOCK_BREAK_COOLDOWN;
			}
		} else {
			stuckTicks = 0;
		}
	}

	/**
	 * An invalid target is dropped first, and a new search happens at most once every 5 runs. The
	 * search result is stored even when it is null, so the idle path runs until the cooldown
	 * expires.
	 */
	private void updateCustomAI() {
		LivingEntity target = this.m_5448_();

		if (!isValidTarget(target)) {
			this.m_6710_(null);
			target = null;
		}

		if (target == null && targetSearchCooldown <= 0) {
			target = findBestTarget();
			this.m_6710_(target);
			targetSearchCooldown = 5;
		}

		if (target == null) {
			handleIdleAI();
			return;
		}

		handleTargetAI(target);
	}

	/**
	 * Only a live ServerPlayer in the same level passes. It must not be m_5833_, must lie within
	 * 1006 blocks (compared as squared distance) and within 64 blocks vertically.
	 */
	private boolean isValidTarget(LivingEntity target) {
		if (target == null) {
			return false;
		}

		if (!target.m_6084_()) {
			return false;
		}

		if (target.m_213877_()) {
			return false;
		}

		if (!(target instanceof ServerPlayer player)) {
			return false;
		}

		if (player.m_5833_()) {
			return false;
		}

		if (player.m_9236_() != this.m_9236_()) {
			return false;
		}

		if (this.m_20280_(player) > TARGET_SEARCH_DISTANCE * TARGET_SEARCH_DISTANCE) {
			return false;
		}

		if (Math.abs(this.m_20186_() - player.m_20186_()) > MAX_TARGET_VERTICAL_DISTANCE) {
			return false;
		}

		return true;
	}

	/**
	 * The search area is a cube inflated 1006 on each side, so corners exceed the spherical limit.
	 * A player offset by 1000 on both X and Z (squared distance 2,000,000) can be chosen here and
	 * then dropped by isValidTarget on the next run.
	 */
	private LivingEntity findBestTarget() {
		AABB searchBox = this.m_20191_().m_82400_(TARGET_SEARCH_DISTANCE);

		List<ServerPlayer> players = this.m_9236_().m_6443_(ServerPlayer.class, searchBox, player ->
				player.m_6084_()
						&& !player.m_5833_()
						&& !player.m_213877_()
						&& Math.abs(this.m_20186_() - player.m_20186_()) <= MAX_TARGET_VERTICAL_DISTANCE
		);

		if (players.isEmpty()) {
			return null;
		}

		// Players in line of sight are preferred over closer hidden ones
		players.sort(Comparator.comparingDouble(player -> {
			double distance = this.m_20280_(player);
			// Quartering the squared distance halves the effective distance. A visible player 20
			// blocks away scores 100 and wins over a hidden one 11 blocks away, which scores 121.
			if (this.m_21574_().m_148306_(player)) {
				return distance * 0.25D;
			}
			return distance;
		}));

		// The lowest score wins.
		return players.get(0);
	}

	/**
	 * The entity turns toward the target before anything else. On water it stops navigation and
	 * steers by velocity; on land it stops navigation only when in reach, and otherwise re-paths.
	 */
	private void handleTargetAI(LivingEntity target) {
		this.lookAtTarget(target);

		if (isStandingOnWater()) {
			walkingOnWater = true;
			this.m_20242_(true);

			this.m_21573_().m_26573_();
			moveOnWater(target);

			// Compared against squared distance. For widths 1.2 and 0.6, the reach is 3.7, so an
			// attack is tried within 13.69 squared blocks.
			double attackReach = ATTACK_DISTANCE + this.m_20205_() * 0.5D + target.m_20205_() * 0.5D;
			if (this.m_20280_(target) <= attackReach * attackReach) {
				attackTarget(target);
			}

		} else {
			walkingOnWater = false;
			this.m_20242_(false);

			double attackReach = ATTACK_DISTANCE + this.m_20205_() * 0.5D + target.m_20205_() * 0.5D;
			if (this.m_20280_(target) <= attackReach * attackReach) {
				this.m_21573_().m_26573_();
				attackTarget(target);
			} else {
				// Counts only runs spent out of reach on land. Re-pathing happens every 15 of
				// them, or at once when m_26572_ returns false.
				navigationTickCounter++;

				if (navigationTickCounter >= NAVIGATION_UPDATE_INTERVAL || !this.m_21573_().m_26572_()) {
					navigationTickCounter = 0;

					this.m_21573_().m_5624_(target, CHASE_SPEED);
				}
			}
		}
	}

	/**
	 * Horizontal velocity is the unit vector toward the target times 0.28 per axis component.
	 * Vertical velocity nudges the entity toward the top of the block below it.
	 */
	private void moveOnWater(LivingEntity target) {
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		double distance = Math.sqrt(dx * dx + dz * dz);

		// This guard avoids dividing by zero when the entity is almost directly above or below the
		// target, and it also zeroes vertical motion.
		if (distance < 0.01D) {
			this.m_20334_(0.0D, 0.0D, 0.0D);
			return;
		}

		dx /= distance;
		dz /= distance;

		BlockPos below = this.m_20183_().m_7495_();
		double surfaceY = below.m_123342_() + 1.0D;
		double yDifference = surfaceY - this.m_20186_();
		// Example: at y 62.5 the block below is at 61, so surfaceY is 62. Then -0.5 × 0.25 =
		// -0.125, which is clamped to -0.08.
		double verticalMotion = Mth.m_14008_(yDifference * 0.25D, -0.08D, 0.08D);

		this.m_20334_(dx * WATER_SPEED, verticalMotion, dz * WATER_SPEED);

		// For dx 0 and dz 1, atan2 gives 90 degrees, so targetYaw is 0. The result is then stepped
		// by 20 through m_14148_ and written to all three rotation fields.
		float targetYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI - 90.0D);
		float yaw = Mth.m_14148_(this.m_146908_(), targetYaw, 20.0F);

		this.m_146922_(yaw);
		this.f_20885_ = yaw;
		this.f_20886_ = yaw;
	}

	/**
	 * The bounding box is extended along the horizontal look direction. The look vector is
	 * normalised in X/Z so pitch does not shorten the reach, and a near-vertical look returns
	 * false. The first breakable block that intersects the box ends the scan.
	 */
	private boolean hasObstacleInFront() {
		AABB box = this.m_20191_();
		Vec3 look = this.m_20252_(1.0F);

		double horizontalLength = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
		if (horizontalLength < 0.01D) {
			return false;
		}

		double lookX = look.f_82479_ / horizontalLength;
		double lookZ = look.f_82481_ / horizontalLength;

		double forwardDistance = OBSTACLE_EXTRA_DISTANCE + this.m_20205_() * 0.12D;

		AABB checkBox = box.m_82363_(lookX * forwardDistance, 0.0D, lookZ * forwardDistance);

		int minX = Mth.m_14107_(checkBox.f_82288_);
		int maxX = Mth.m_14107_(checkBox.f_82291_);
		int minY = Mth.m_14107_(checkBox.f_82289_);
		int maxY = Mth.m_14107_(checkBox.f_82292_);
		int minZ = Mth.m_14107_(checkBox.f_82290_);
		int maxZ = Mth.m_14107_(checkBox.f_82293_);

		int feetY = Mth.m_14107_(box.f_82289_);

		for (int y = minY; y <= maxY; y++) {
			if (y < feetY) {
				continue;
			}

			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState state = this.m_9236_().m_8055_(pos);

					if (!isBreakableBlock(state)) {
						continue;
					}

					AABB blockBox = new AABB(pos);

					// Cells in the floored range are counted only when m_82381_ confirms the
					// block's unit box against checkBox.
					if (checkBox.m_82381_(blockBox)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Any state not rejected by m_60795_ and not one of the three listed Blocks counts as
	 * breakable, whatever its hardness.
	 */
	private boolean isBreakableBlock(BlockState state) {
		if (state.m_60795_()) {
			return false;
		}

		if (state.m_60713_(Blocks.f_50752_)) {
			return false;
		}

		if (state.m_60713_(Blocks.f_50142_)) {
			return false;
		}

		if (state.m_60713_(Blocks.f_50257_)) {
			return false;
		}

		return true;
	}

	private boolean shouldBreakBlock() {
		if (blockBreakCooldown > 0) {
			return false;
		}

		if (stuckTicks < BLOCK_BREAK_DELAY) {
			return false;
		}

		if (walkingOnWater) {
			return false;
		}

		return true;

	}

	/**
	 * The box is shorter than the detection box. It is scanned from foot level upward, then by X
	 * and Z, and only the first matching block is broken, so at most one block goes per call.
	 */
	private boolean destroyBlocksInFront() {
		AABB box = this.m_20191_();
		Vec3 look = this.m_20252_(1.0F);

		double horizontalLength = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
		if (horizontalLength < 0.01D) {
			return false;
		}

		double lookX = look.f_82479_ / horizontalLength;
		double lookZ = look.f_82481_ / horizontalLength;

		double forwardDistance = 0.6D + this.m_20205_() * 0.15D;

		AABB breakBox = box.m_82363_(lookX * forwardDistance, 0.0D, lookZ * forwardDistance);

		int minX = Mth.m_14107_(breakBox.f_82288_);
		int maxX = Mth.m_14107_(breakBox.f_82291_);
		int minY = Mth.m_14107_(breakBox.f_82289_);
		int maxY = Mth.m_14107_(breakBox.f_82292_);
		int minZ = Mth.m_14107_(breakBox.f_82290_);
		int maxZ = Mth.m_14107_(breakBox.f_82293_);

		int feetY = Mth.m_14107_(box.f_82289_);
		// These are the block columns the entity itself occupies; at foot level they are skipped
		// so the cells it stands in are not broken.
		int groundMinX = Mth.m_14107_(box.f_82288_);
		int groundMaxX = Mth.m_14107_(box.f_82291_);
		int groundMinZ = Mth.m_14107_(box.f_82290_);
		int groundMaxZ = Mth.m_14107_(box.f_82293_);

		for (int y = feetY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);

					// Skip the blocks the entity is standing in at foot level
					if (y == feetY
							&& x >= groundMinX && x <= groundMaxX
							&& z >= groundMinZ && z <= groundMaxZ) {
						continue;
					}

					BlockState state = this.m_9236_().m_8055_(pos);

					if (!isBreakableBlock(state)) {
						continue;
					}

					AABB blockBox = new AABB(pos);

					if (breakBox.m_82381_(blockBox)) {
						// After a break, the cooldown of 10 makes the next break possible 10 runs
						// later at the earliest, even though stuckTicks could reach 8 sooner.
						this.m_9236_().m_46961_(pos, true);
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Navigation is stopped and the water state cleared. The entity turns 20 degrees whenever
	 * f_19797_ is a multiple of 30.
	 */
	private void handleIdleAI() {
		this.m_21573_().m_26573_();
		walkingOnWater = false;
		this.m_20242_(false);

		if (this.f_19797_ % 30 == 0) {
			float yaw = this.m_146908_() + 20.0F;
			this.m_146922_(yaw);
			this.f_20885_ = yaw;
			this.f_20886_ = yaw;
		}
	}

	/**
	 * A failed m_148306_ check re-paths and returns without setting the cooldown. Otherwise the
	 * shield is handled before the hit, the cooldown is set whether or not the hit lands, and the
	 * kick only follows when this hit took health from above zero to zero or below.
	 */
	private void attackTarget(LivingEntity target) {
		if (target == null) {
			return;
		}

		if (!target.m_6084_()) {
			return;
		}

		if (!(target instanceof ServerPlayer)) {
			return;
		}

		if (corruptedAttackCooldown > 0) {
			return;
		}

		ServerPlayer player = (ServerPlayer) target;

		double attackReach = ATTACK_DISTANCE + this.m_20205_() + player.m_20205_();

		if (this.m_20280_(player) > attackReach * attackReach) {
			return;
		}

		if (!this.m_21574_().m_148306_(player)) {
			this.m_21573_().m_5624_(player, CHASE_SPEED);
			return;
		}

		breakPlayerShield(player);

		float healthBefore = player.m_21223_();

		boolean successfulHit = this.m_7327_(player);

		corruptedAttackCooldown = ATTACK_COOLDOWN_TICKS;

		if (successfulHit && healthBefore > 0.0F && player.m_21223_() <= 0.0F) {
			kickKilledPlayer(player);
		}
	}

	/**
	 * This acts only when m_21254_ is true and the item from m_21211_ is Items.f_42740_. If
	 * m_41763_ holds, the shield gets its remaining durability as damage. Example: m_41776_ 336
	 * and m_41773_ 100 give 236.
	 */
	private void breakPlayerShield(ServerPlayer player) {
		if (player == null) {
			return;
		}

		if (!player.m_21254_()) {
			return;
		}

		ItemStack shield = player.m_21211_();

		if (!shield.m_150930_(Items.f_42740_)) {
			return;
		}

		player.m_5810_();

		if (shield.m_41763_()) {
			int damageToDestroy = shield.m_41776_() - shield.m_41773_();

			// The minimum of 1 covers stacks whose damage already equals or exceeds the maximum.
			if (damageToDestroy < 1) {
				damageToDestroy = 1;
			}

			shield.m_41622_(
					damageToDestroy,
					player,
					living -> living.m_21190_(player.m_7655_())
			);
		}
	}

	// Disconnects the killed player and removes this entity
	private void kickKilledPlayer(ServerPlayer player) {
		if (player == null) {
			return;
		}

		// The kick proceeds when m_21224_ is true or health is at or below zero.
		if (!player.m_21224_() && player.m_21223_() > 0.0F) {
			return;
		}

		player.f_8906_.m_9942_(Component.m_237113_("Corrupted found you"));
		this.m_146870_();
	}

	/**
	 * Yaw comes from the X/Z deltas and pitch from the m_20188_ difference. A target 4 blocks up
	 * and 3 across gives atan2(4,3) ≈ 53.13 degrees, so the pitch is -53.13. Yaw steps by 15 and
	 * pitch by 10.
	 */
	private void lookAtTarget(LivingEntity target) {
		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20188_() - this.m_20188_();
		double dz = target.m_20189_() - this.m_20189_();

		double horizontal = Math.sqrt(dx * dx + dz * dz);

		float targetYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI - 90.0D);
		float targetPitch = (float) -(Math.atan2(dy, horizontal) * 180.0D / Math.PI);

		float yaw = Mth.m_14148_(this.m_146908_(), targetYaw, 15.0F);
		float pitch = Mth.m_14148_(this.m_146909_(), targetPitch, 10.0F);

		this.m_146922_(yaw);
		this.m_146926_(pitch);
		this.f_20885_ = yaw;
		this.f_20886_ = yaw;
	}

	public boolean canConvertWater() {
		return true;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		this.m_6210_();

		if (this.m_20159_()) {
			this.m_8127_();
		}
	}

	/**
	 * Both dimensions double; for example 0.6 × 1.8 becomes 1.2 × 3.6.
	 */
	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose).m_20388_(HITBOX_SCALE);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.4D);
		builder = builder.m_22268_(Attributes.f_22276_, 1000D);
		builder = builder.m_22268_(Attributes.f_22284_, 0D);
		builder = builder.m_22268_(Attributes.f_22281_, 20D);
		builder = builder.m_22268_(Attributes.f_22277_, 1006D);
		builder = builder.m_22268_(Attributes.f_22278_, 1D);
		return builder;
	}

	/**
	 * This returns STOP whenever a procedure clip is set. A limb swing of -0.2 or 0.2, or any
	 * movement, selects "run"; otherwise it plays "idle".
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (!this.animationprocedure.equals("empty")) {
			return PlayState.STOP;
		}

		if (event.isMoving()
				|| event.getLimbSwingAmount() <= -0.15F
				|| event.getLimbSwingAmount() >= 0.15F) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("run"));
		}

		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	/**
	 * With loop fixed at false, a stopped controller is given animationprocedure as a one-shot
	 * clip. If it still reports STOPPED straight after, the field is reset to "empty".
	 */
	private PlayState procedurePredicate(AnimationState event) {
		boolean loop = false;

		if (!loop && this.lastloop) {
			this.lastloop = false;
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			event.getController().forceAnimationReset();

			return PlayState.STOP;
		}

		if (!this.animationprocedure.equals("empty")
				&& event.getController().getAnimationState() == AnimationController.State.STOPPED) {

			if (!loop) {
				event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));

				if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
					this.animationprocedure = "empty";
					event.getController().forceAnimationReset();
				}
			} else {
				event.getController().setAnimation(RawAnimation.begin().thenLoop(this.animationprocedure));
				this.lastloop = true;
			}
		}

		return PlayState.CONTINUE;
	}

	/**
	 * Because the test is == 20, removal with reason KILLED and the m_21226_ call happen once, on
	 * the twentieth call.
	 */
	@Override
	protected void m_6153_() {
		this.f_20919_++;

		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	/**
	 * The animation predicates read animationprocedure, not this synced value.
	 */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a transition length of 4.
		data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
