/*
 * A hostile monster that drives its own chase and attack logic from the tick method. Each server
 * tick it counts down shared cooldowns, keeps or picks the nearest eligible ServerPlayer, and then
 * either glides across water, walks by navigation, or strikes when in reach. Every
 * BLOCK_CHECK_INTERVAL ticks it checks whether it is stuck against a wall and breaks one block
 * ahead. The walkingOnWater flag and the cooldown fields carry state between these steps from tick
 * to tick. Three synched data entries carry a flag and two strings to clients, while two GeckoLib
 * controllers play idle/walk loops or a one-shot clip named by animationprocedure.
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
import net.minecraft.world.damagesource.DamageTypes;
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

public class TheWindowEntity extends Monster implements GeoEntity {
    /**
     * Synched data keys whose defaults are set in m_8097_ (false, "undefined", "the_window"); the
     * texture and animation accessors below read and write the last two.
     */
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(TheWindowEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(TheWindowEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(TheWindowEntity.class, EntityDataSerializers.f_135030_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean swinging;
    private boolean lastloop;
    private long lastSwing;

    /**
     * "empty" is the sentinel for no one-shot clip: movementPredicate plays idle/walk only while
     * it holds, and procedurePredicate sets it back to "empty" once its clip has stopped.
     */
    public String animationprocedure = "empty";

    /**
     * Used both to size the search box in findBestTarget and, squared (1,000,000), as the distance
     * limit in isValidTarget.
     */
    private static final double TARGET_SEARCH_DISTANCE = 1000.0D;
    private static final double MAX_TARGET_VERTICAL_DISTANCE = 64.0D;
    private static final double CHASE_SPEED = 1.05D;
    private static final double ATTACK_DISTANCE = 2.8D;
    /**
     * Kept squared because it is compared with m_20280_ results, like the search limit: 2.8 * 2.8
     * = 7.84.
     */
    private static final double ATTACK_DISTANCE_SQUARED = ATTACK_DISTANCE * ATTACK_DISTANCE;
    /**
     * Also reused as the re-path delay in attackTarget when the sight check fails.
     */
    private static final int ATTACK_COOLDOWN_TICKS = 10;
    private static final int TARGET_SEARCH_INTERVAL = 10;
    private static final int NAVIGATION_UPDATE_INTERVAL = 12;
    private static final int BLOCK_CHECK_INTERVAL = 8;
    private static final int BLOCK_BREAK_DELAY = 12;
    private static final int BLOCK_BREAK_COOLDOWN = 12;
    /**
     * Multiplies the base dimensions in m_6972_, and again in destroyBlocksInFront to size its
     * break area.
     */
    private static final float HITBOX_SCALE = 6.0F;

    /**
     * Horizontal speed per tick that moveOnWater steers toward; pathfinding is not used on water.
     */
    private static final double WATER_SPEED = 0.22D;

    /**
     * Each cooldown is counted down once per server tick in m_8119_ before the AI runs; a value of
     * 0 or less means the action may run now.
     */
    private int targetSearchCooldown = 0;
    private int navigationCooldown = 0;
    private int blockCheckCooldown = 0;
    private int blockBreakCooldown = 0;
    private int attackCooldown = 0;
    /**
     * Counts block checks, not ticks: checks run every 8 ticks, so 12 stuck checks take about 96
     * ticks before a block is broken.
     */
    private int stuckTicks = 0;
    /**
     * Set by handleTargetAI and cleared when on land or idle; updateBlockBreaking reads it to skip
     * breaking on water.
     */
    private boolean walkingOnWater = false;

    /**
     * Client-side spawn path: delegates to the main constructor with the registered entity type.
     */
    public TheWindowEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheWindowsjsonModEntities.THE_WINDOW.get(), world);
    }

    /**
     * navigationCooldown at 0 lets the first chase issue a navigation order right away.
     */
    public TheWindowEntity(EntityType<TheWindowEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;

        m_21557_(false);
        m_21530_();
        navigationCooldown = 0;
    }

    @Override
    protected void m_8097_() {
        // The superclass entries must be defined first; the three keys here then get their
        // defaults.
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "the_window");
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    /**
     * The spawn packet comes from Forge's NetworkHooks rather than the base implementation.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Empty override; movement and attacks come from the tick logic below instead.
     */
    @Override
    protected void m_8099_() {
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState state) {
        // Looked up by id on every step; the null check skips the sound when the id is not
        // registered, and the volume is kept low at 0.15.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_windowsjson:windowstep"));
        if (sound != null) {
            this.m_5496_(sound, 0.15F, 1.0F);
        }
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
    }

    // Only one damage type is able to hurt this entity
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only sources matching this damage type reach the superclass; every other source returns
        // false here.
        if (source.m_276093_(DamageTypes.f_286979_)) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    @Override
    public boolean m_20329_(Entity entityIn) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entityIn) {
    }

    /**
     * Only LivingEntity targets are hit, with damage taken from the f_22281_ attribute. On a
     * successful hit the target is pushed 1.2 away horizontally and 0.35 up: a target 3 east and 4
     * south is at distance 5, giving (0.72, 0.35, 0.96).
     */
    @Override
    public boolean m_7327_(Entity target) {
        if (target instanceof LivingEntity living) {
            float damage = (float) this.m_21133_(Attributes.f_22281_);
            boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);

            if (hurt) {
                double dx = target.m_20185_() - this.m_20185_();
                double dz = target.m_20189_() - this.m_20189_();
                double distance = Math.sqrt(dx * dx + dz * dz);

                // Skips the push when both stand on the same spot, which would otherwise divide by
                // zero.
                if (distance > 0.001D) {
                    double knockback = 1.2D;
                    target.m_5997_(
                            (dx / distance) * knockback,
                            0.35D,
                            (dz / distance) * knockback
                    );
                }
            }

            return hurt;
        }

        return false;
    }

    @Override
    public boolean m_203441_(FluidState fluidState) {
        return fluidState.m_205070_(FluidTags.f_13131_);
    }

    /**
     * True when the block below the feet holds a fluid in the same tag as m_203441_ and m_20069_
     * is false, that is, resting on the surface rather than inside it.
     */
    private boolean isStandingOnWater() {
        BlockPos below = this.m_20183_().m_7495_();
        return this.m_9236_().m_6425_(below).m_205070_(FluidTags.f_13131_) && !this.m_20069_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Runs on both sides before the client returns, so m_8127_ is called whenever m_20159_ is
        // true.
        if (this.m_20159_()) {
            this.m_8127_();
        }

        // All AI below is server-only; clients just show the synched state.
        if (this.m_9236_().m_5776_()) {
            return;
        }

        if (!this.m_6084_()) {
            return;
        }

        // Counting down before the AI means a cooldown set to 10 this tick allows the action again
        // on the tenth tick after.
        if (targetSearchCooldown > 0) {
            targetSearchCooldown--;
        }

        if (navigationCooldown > 0) {
            navigationCooldown--;
        }

        if (blockCheckCooldown > 0) {
            blockCheckCooldown--;
        }

        if (blockBreakCooldown > 0) {
            blockBreakCooldown--;
        }

        if (attackCooldown > 0) {
            attackCooldown--;
        }

        updateCustomAI();

        // Runs after the AI so it sees this tick's walkingOnWater value; the reset to 8 gives one
        // check per 8 ticks.
        if (blockCheckCooldown <= 0) {
            blockCheckCooldown = BLOCK_CHECK_INTERVAL;
            updateBlockBreaking();
        }
    }

    /**
     * Drops a target that is no longer valid, then searches at most once per
     * TARGET_SEARCH_INTERVAL ticks. The cooldown is reset even when the search finds nobody, so an
     * empty world is polled every 10 ticks.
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
            targetSearchCooldown = TARGET_SEARCH_INTERVAL;
        }

        if (target == null) {
            handleIdleAI();
            return;
        }

        handleTargetAI(target);
    }

    /**
     * Only ServerPlayer targets can pass; any other living target fails and is cleared on the next
     * tick.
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

        if (target instanceof ServerPlayer player) {
            if (player.m_5833_()) {
                return false;
            }

            if (player.m_9236_() != this.m_9236_()) {
                return false;
            }

            // The 64-block vertical limit is checked before the full distance.
            if (Math.abs(this.m_20186_() - player.m_20186_()) > MAX_TARGET_VERTICAL_DISTANCE) {
                return false;
            }

            return this.m_20280_(player) <= TARGET_SEARCH_DISTANCE * TARGET_SEARCH_DISTANCE;
        }

        return false;
    }

    /**
     * The search box reaches 1000 along each axis, so it is a cube, not a sphere. A player offset
     * (800, 0, 800) is inside it yet about 1131 away, so it can be picked here and then dropped by
     * isValidTarget on the next tick.
     */
    private LivingEntity findBestTarget() {
        AABB searchBox = this.m_20191_().m_82400_(TARGET_SEARCH_DISTANCE);

        List<ServerPlayer> players = this.m_9236_().m_6443_(
                ServerPlayer.class,
                searchBox,
                player -> player.m_6084_() && !player.m_5833_() && !player.m_213877_()
                        && Math.abs(this.m_20186_() - player.m_20186_()) <= MAX_TARGET_VERTICAL_DISTANCE
        );

        if (players.isEmpty()) {
            return null;
        }

        // The nearest by m_20280_ wins.
        return players.stream()
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
    }

    /**
     * On the water surface, navigation is stopped and m_20242_(true) is set so moveOnWater can
     * steer by velocity; an attack is still tried within reach, and the land logic is skipped. On
     * land the flag is cleared, the body turns toward the target, and navigation is either stopped
     * for an attack or re-issued every NAVIGATION_UPDATE_INTERVAL ticks.
     */
    private void handleTargetAI(LivingEntity target) {
        if (target == null) {
            return;
        }

        if (isStandingOnWater()) {
            walkingOnWater = true;
            this.m_20242_(true);
            this.m_21573_().m_26573_();

            moveOnWater(target);

            if (this.m_20280_(target) <= ATTACK_DISTANCE_SQUARED) {
                attackTarget(target);
            }

            return;
        }

        walkingOnWater = false;
        this.m_20242_(false);

        lookAtTarget(target);

        if (this.m_20280_(target) <= ATTACK_DISTANCE_SQUARED) {
            this.m_21573_().m_26573_();
            attackTarget(target);
            return;
        }

        if (navigationCooldown <= 0) {
            navigationCooldown = NAVIGATION_UPDATE_INTERVAL;
            this.m_21573_().m_5624_(target, CHASE_SPEED);
        }
    }

    // Glides over the water surface towards the target, bypassing pathfinding
    private void moveOnWater(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();

        double distance = Math.sqrt(dx * dx + dz * dz);

        // Directly above the target the direction is undefined, so motion is zeroed instead of
        // dividing by near zero.
        if (distance < 0.01D) {
            this.m_20334_(0, 0, 0);
            return;
        }

        dx /= distance;
        dz /= distance;

        // The surface is taken as the top of the block below. A quarter of the gap is applied,
        // clamped to ±0.08: at y 63.2 over block 62 the surface is 63, so vertical motion is
        // -0.05.
        BlockPos below = this.m_20183_().m_7495_();
        double waterSurfaceY = below.m_123342_() + 1.0D;
        double yDifference = waterSurfaceY - this.m_20186_();

        double verticalMotion = Mth.m_14008_(yDifference * 0.25D, -0.08D, 0.08D);

        Vec3 current = this.m_20184_();

        double targetX = dx * WATER_SPEED;
        double targetZ = dz * WATER_SPEED;

        // Factor 0.25 between the current and the target horizontal velocity, so turns ease in
        // over several ticks instead of snapping.
        double smoothX = Mth.m_14139_(0.25D, current.f_82479_, targetX);
        double smoothZ = Mth.m_14139_(0.25D, current.f_82481_, targetZ);

        this.m_20334_(smoothX, verticalMotion, smoothZ);

        // atan2 gives 0 for a target due +x, so the yaw is -90; the turn is capped at 10 degrees
        // per call, and body and head fields follow the same value.
        float targetYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI - 90.0D);
        float newYaw = Mth.m_14148_(this.m_146908_(), targetYaw, 10.0F);

        this.m_146922_(newYaw);
        this.f_20885_ = newYaw;
        this.f_20886_ = newYaw;
    }

    /**
     * Called every 8 ticks. While on water or in the break cooldown nothing counts up. The
     * counters reset only when a block actually breaks, so a failed attempt is retried at the next
     * check.
     */
    private void updateBlockBreaking() {
        if (walkingOnWater) {
            stuckTicks = 0;
            return;
        }

        // The break cooldown is 12 ticks but checks run every 8, so after a break the next check
        // returns here (4 ticks left) and the one after proceeds.
        if (blockBreakCooldown > 0) {
            return;
        }

        if (this.f_19862_) {
            stuckTicks++;
        } else {
            stuckTicks = 0;
        }

        if (stuckTicks >= BLOCK_BREAK_DELAY) {
            if (destroyBlocksInFront()) {
                stuckTicks = 0;
                blockBreakCooldown = BLOCK_BREAK_COOLDOWN;
            }
        }
    }

    // Breaks at most one block in front of the entity per call
    private boolean destroyBlocksInFront() {
        // The dimensions are already scaled in m_6972_, and this scales them again. For a width of
        // 1.0 that gives realWidth 6, destroyWidth 3 and destroyForward 4.8.
        double realWidth = this.m_20205_() * HITBOX_SCALE;
        double realHeight = this.m_20206_() * HITBOX_SCALE;

        double destroyWidth = realWidth * 0.5D;
        double destroyForward = realWidth * 0.80D;
        double destroyHeight = realHeight * 0.60D;

        Vec3 look = this.m_20252_(1.0F);

        double lookX = look.f_82479_;
        double lookZ = look.f_82481_;

        // Only the horizontal look direction counts; when looking almost straight up or down it
        // has no usable length, so nothing breaks.
        double length = Math.sqrt(lookX * lookX + lookZ * lookZ);

        if (length < 0.01D) {
            return false;
        }

        lookX /= length;
        lookZ /= length;

        AABB box = this.m_20191_();

        // The box grows by destroyWidth on x and z and by 30% of destroyHeight on y, then m_82363_
        // is given the look direction scaled by destroyForward.
        AABB destroyBox = box.m_82377_(
                destroyWidth,
                destroyHeight * 0.30D,
                destroyWidth
        );

        destroyBox = destroyBox.m_82363_(
                lookX * destroyForward,
                0.0D,
                lookZ * destroyForward
        );

        int minX = Mth.m_14107_(destroyBox.f_82288_);
        int maxX = Mth.m_14107_(destroyBox.f_82291_);

        int minY = Mth.m_14107_(destroyBox.f_82289_);
        int maxY = Mth.m_14107_(destroyBox.f_82292_);

        int minZ = Mth.m_14107_(destroyBox.f_82290_);
        int maxZ = Mth.m_14107_(destroyBox.f_82293_);

        int feetY = Mth.m_14107_(box.f_82289_);

        int groundMinX = Mth.m_14107_(box.f_82288_);
        int groundMaxX = Mth.m_14107_(box.f_82291_);
        int groundMinZ = Mth.m_14107_(box.f_82290_);
        int groundMaxZ = Mth.m_14107_(box.f_82293_);

        // Every visited position counts, skipped ones included; past 200 the call gives up with
        // nothing broken. Loops run from the lowest layer up, so large boxes may never reach their
        // upper layers.
        int checked = 0;
        int MAX_CHECKED_BLOCKS = 200;

        for (int y = Math.max(minY, feetY); y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    if (++checked > MAX_CHECKED_BLOCKS) {
                        return false;
                    }

                    BlockPos pos = new BlockPos(x, y, z);

                    if (y < feetY) {
                        continue;
                    }

                    // Keep the blocks directly under the entity's own footprint
                    if (y == feetY && x >= groundMinX && x <= groundMaxX && z >= groundMinZ && z <= groundMaxZ) {
                        continue;
                    }

                    BlockState state = this.m_9236_().m_8055_(pos);

                    if (state.m_60795_()) {
                        continue;
                    }

                    // Four block kinds are never broken.
                    if (state.m_60713_(Blocks.f_50752_)
                            || state.m_60713_(Blocks.f_50142_)
                            || state.m_60713_(Blocks.f_50257_)
                            || state.m_60713_(Blocks.f_50258_)) {
                        continue;
                    }

                    // The floored edges can include a cell that only touches the box edge, so each
                    // block's own box must still intersect destroyBox.
                    AABB blockBox = new AABB(pos);

                    if (!destroyBox.m_82381_(blockBox)) {
                        continue;
                    }

                    // Stops at the first block m_46961_ reports as destroyed, so at most one block
                    // breaks per call; a false result moves on to the next position.
                    if (this.m_9236_().m_46961_(pos, true)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * With no target, it stands still, leaves water mode, and turns 25 degrees whenever f_19797_
     * is a multiple of 40.
     */
    private void handleIdleAI() {
        this.m_21573_().m_26573_();
        walkingOnWater = false;
        this.m_20242_(false);

        if (this.f_19797_ % 40 == 0) {
            float newYaw = this.m_146908_() + 25.0F;
            this.m_146922_(newYaw);
            this.f_20885_ = newYaw;
            this.f_20886_ = newYaw;
        }
    }

    /**
     * Only ServerPlayer targets are hit, with ATTACK_COOLDOWN_TICKS between hits. Reach adds both
     * widths to 2.8; with widths 3.6 and 0.6 it is 7.0, compared squared as 49. If the m_148306_
     * check fails, it re-paths instead of hitting.
     */
    private void attackTarget(LivingEntity target) {
        if (target == null) {
            return;
        }

        if (!target.m_6084_()) {
            return;
        }

        if (target instanceof ServerPlayer player) {
            if (attackCooldown > 0) {
                return;
            }

            double attackReach = ATTACK_DISTANCE + this.m_20205_() + player.m_20205_();

            if (this.m_20280_(player) > attackReach * attackReach) {
                return;
            }

            if (!this.m_21574_().m_148306_(player)) {
                if (navigationCooldown <= 0) {
                    navigationCooldown = ATTACK_COOLDOWN_TICKS;
                    this.m_21573_().m_5624_(player, CHASE_SPEED);
                }

                return;
            }

            // Health is read before the hit, so the message and this entity's m_146870_ call
            // happen only when this hit took the player from above 0 to 0 or less.
            float healthBefore = player.m_21223_();
            boolean successfulHit = this.m_7327_(player);
            attackCooldown = ATTACK_COOLDOWN_TICKS;

            if (successfulHit && healthBefore > 0.0F && player.m_21223_() <= 0.0F) {
                player.f_8906_.m_9942_(Component.m_237113_("The Window found you"));
                this.m_146870_();
            }
        }
    }

    /**
     * The pitch uses the m_20188_ heights and turns 10 degrees per call; the yaw turns 15. With dy
     * 1 over a horizontal distance of 1, the target pitch is -45, so a target above gives a
     * negative pitch.
     */
    private void lookAtTarget(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20188_() - this.m_20188_();
        double dz = target.m_20189_() - this.m_20189_();

        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        if (horizontalDistance < 0.001D) {
            return;
        }

        float targetYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI - 90.0D);
        float targetPitch = (float) (-Math.atan2(dy, horizontalDistance) * 180.0D / Math.PI);

        float newYaw = Mth.m_14148_(this.m_146908_(), targetYaw, 15.0F);
        float newPitch = Mth.m_14148_(this.m_146909_(), targetPitch, 10.0F);

        this.m_146922_(newYaw);
        this.m_146926_(newPitch);

        this.f_20885_ = newYaw;
        this.f_20886_ = newYaw;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Every pose's base dimensions are multiplied by 6 on each axis.
        return super.m_6972_(pose).m_20388_(HITBOX_SCALE);
    }

    public static void init() {
    }

    /**
     * Seven attribute values on top of Mob.m_21552_; f_22281_ is the damage that m_7327_ reads.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();

        builder = builder.m_22268_(Attributes.f_22279_, 0.40D);
        builder = builder.m_22268_(Attributes.f_22276_, 1000.0D);
        builder = builder.m_22268_(Attributes.f_22284_, 20.0D);
        builder = builder.m_22268_(Attributes.f_22285_, 10.0D);
        builder = builder.m_22268_(Attributes.f_22281_, 20.0D);
        builder = builder.m_22268_(Attributes.f_22277_, 1000.0D);
        builder = builder.m_22268_(Attributes.f_22278_, 1.0D);

        return builder;
    }

    /**
     * Plays idle when not moving and the limb swing lies strictly within ±0.15, otherwise walk; it
     * stops entirely while a one-shot clip is named.
     */
    private PlayState movementPredicate(AnimationState event) {
        if (this.animationprocedure.equals("empty")) {
            if (!event.isMoving() && (event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F)) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }

            return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }

        return PlayState.STOP;
    }

    private PlayState procedurePredicate(AnimationState event) {
        boolean loop = false;

        if (!loop && this.lastloop) {
            this.lastloop = false;

            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
            event.getController().forceAnimationReset();

            return PlayState.STOP;
        }

        // A named clip starts once when the controller is stopped; if the controller is still
        // stopped right after, the name falls back to "empty" and the controller resets, letting
        // movement animations resume.
        if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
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

    @Override
    protected void m_6153_() {
        // Removal happens on exactly the 20th call, since the test is == and not >=.
        this.f_20919_++;

        if (this.f_20919_ == 20) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    /**
     * Reads the synched ANIMATION entry; the controllers use animationprocedure, not this value.
     */
    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers run side by side, each with a 4-tick transition.
        data.add(new AnimationController[]{new AnimationController(this, "movement", 4, this::movementPredicate)});
        data.add(new AnimationController[]{new AnimationController(this, "procedure", 4, this::procedurePredicate)});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Restoring the sentinel lets movementPredicate take over again on its next run.
     */
    public void resetAnimationState() {
        this.animationprocedure = "empty";
    }
}
