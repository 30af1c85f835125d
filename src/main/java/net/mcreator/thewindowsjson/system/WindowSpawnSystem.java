/*
 * Schedules, stages and ends the appearance of a TheWindowEntity from the server tick.
 * onServerTick first advances every SpawnSequence in ACTIVE_SPAWNS, then runs the chase chaos
 * effects, then either the one-shot test delay or the day-based schedule stored in
 * WindowSpawnData. A successful spawn samples ground columns ahead of a random living player, adds
 * a frozen entity there, and registers a SpawnSequence keyed by the entity's UUID. Each sequence
 * places rings of ritual blocks, strikes lightning, and after SPAWN_DURATION_TICKS removes its
 * blocks, unfreezes the entity and sends a chase packet. finishChase is the public way to end a
 * chase; it removes the entity and places a reward chest. All counters and the map are static, so
 * they are shared by every level and player.
 */
package net.mcreator.thewindowsjson.system;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.block.TheWindowBlockBlock;
import net.mcreator.thewindowsjson.entity.TheWindowEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModBlocks;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModParticleTypes;
import net.mcreator.thewindowsjson.network.WindowSpawnCameraPacket;
import net.mcreator.thewindowsjson.network.WindowsVisualPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side scheduler and spawner for THE_WINDOW boss.
 *
 * It periodically checks the world time, selects a random alive player,
 * and spawns THE_WINDOW in front of that player (18–25 blocks away).
 */
@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WindowSpawnSystem {

    // ==== TIMING / FREQUENCY (Minecraft days) ====
    // 1 Minecraft day = 24000 ticks.
    // Spawn every 10–15 in-game days:
    private static final long MIN_SPAWN_INTERVAL_DAYS = 10L;
    /**
     * Used as an inclusive upper bound: randomSpawnDay adds 10 plus a random value from 0 to 5,
     * giving a gap of 10 to 15 days.
     */
    private static final long MAX_SPAWN_INTERVAL_DAYS = 15L;

    // Spawn distance relative to player.
    private static final double MIN_SPAWN_DISTANCE = 18.0;
    private static final double MAX_SPAWN_DISTANCE = 25.0;
    /**
     * Degrees on each side of the player's yaw, so sampled columns fall within a 60 degree wedge
     * ahead of the player.
     */
    private static final float MAX_HORIZONTAL_OFFSET = 30.0f;
    /**
     * Number of random columns tested per search. Rejected samples are simply skipped, so a search
     * can end with no candidate at all.
     */
    private static final int POSITION_ATTEMPTS = 160;
    /**
     * The sequence's own counter starts at 0 and is checked before it is incremented, so tick()
     * finishes on its 161st call, when the counter equals 160.
     */
    private static final int SPAWN_DURATION_TICKS = 160;
    /**
     * Tick offsets within a SpawnSequence at which rings of radius 2, 4, 6 and 8 are placed. Each
     * ring is placed once, on the first call at or after its offset.
     */
    private static final int RING_1_TICK = 0;
    private static final int RING_2_TICK = 35;
    private static final int RING_3_TICK = 70;
    private static final int RING_4_TICK = 85;
    /**
     * Both ends are inclusive and bolts fire only on multiples of 4, so pairs strike at 80, 84,
     * ..., 140: 16 pairs. End minus start (60) is also sent as the duration in the visual packet.
     */
    private static final int LIGHTNING_START_TICK = 80;
    private static final int LIGHTNING_END_TICK = 140;
    private static final int LIGHTNING_INTERVAL_TICKS = 4;
    private static final double LIGHTNING_DISTANCE = 6.0;
    /**
     * Intervals in server ticks. They are counted only while some player is being chased, and
     * restart from zero whenever no chase is found.
     */
    private static final int CHAOS_EXPLOSION_INTERVAL = 15;
    private static final int CHAOS_LIGHTNING_INTERVAL = 10;
    private static final int CHAOS_DAYNIGHT_INTERVAL = 12;
    private static final double CHAOS_MIN_RADIUS = 40.0;
    private static final double CHAOS_MAX_RADIUS = 50.0;
    /**
     * Shared by all chases, because tickChaseChaos only ever drives one chased player at a time.
     */
    private static long chaosExplosionTick = 0;
    private static long chaosLightningTick = 0;
    private static long chaosDayNightTick = 0;
    /**
     * Starts as day, so the first toggle during a chase sets the time to 13000 within the current
     * day.
     */
    private static boolean isDay = true;
    /**
     * As a constant false, onServerTick always takes the handleNormalSchedule branch.
     */
    private static final boolean TEST_MODE = false;
    private static final int TEST_DELAY_TICKS = 100;
    /**
     * Counts server ticks for test mode; after reaching TEST_DELAY_TICKS it is set far negative so
     * the test spawn is attempted only once.
     */
    private static long testTicks = 0;
    /**
     * Entries are added only after the entity is successfully added to the level and are removed
     * once their sequence's tick() returns true.
     */
    private static final Map<UUID, SpawnSequence> ACTIVE_SPAWNS = new HashMap<>();

    /**
     * Main tick handler.
     * Runs on server side, every tick.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only do work at END phase of SERVER tick.
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        // Returning here also skips sequence ticking and chaos effects for this tick.
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();

        // Sequences tick before scheduling, so a sequence created in this tick's spawn gets its
        // first tick() on the next server tick.
        tickActiveSpawns();
        tickChaseChaos(overworld);
        if (TEST_MODE) {
            handleTestMode(overworld);
        } else {
            handleNormalSchedule(overworld);
        }
    }

    /**
     * Normal mode:
     * - Spawns only once the scheduled day is reached, then schedules the next spawn 10–15 days later.
     * - Skips spawning while a THE_WINDOW already exists.
     */
    private static void handleNormalSchedule(ServerLevel overworld) {
        long currentTick = overworld.m_46468_();
        // Integer division turns the tick count into a day index; for example tick 250000 is day
        // 10.
        long currentDay = currentTick / 24000L;

        WindowSpawnData data = WindowSpawnData.get(overworld);
        long nextSpawnDay = data.getNextSpawnDay();
        // A negative stored day means nothing has been scheduled yet. This first call only stores
        // a day, for example day 3 gives day 13 to 18, and does not spawn.
        if (nextSpawnDay < 0) {
            long firstSpawnDay = randomSpawnDay(currentDay, MIN_SPAWN_INTERVAL_DAYS, MAX_SPAWN_INTERVAL_DAYS, overworld);
            data.setNextSpawnDay(firstSpawnDay);
            TheWindowsjsonMod.LOGGER.info("[The_Windows.json] First The_Window spawn scheduled for day {}.", firstSpawnDay);
            return;
        }

        // Not yet time to spawn.
        if (currentDay < nextSpawnDay) return;

        // If a The_Window already exists anywhere, skip spawn this time.
        if (hasExistingWindow(overworld)) {
            // The stored day is left unchanged, so this check repeats every tick until no entity
            // remains.
            return;
        }

        // With no eligible player, or a failed spawn below, the schedule also stays put, so the
        // attempt is retried on the next tick.
        ServerPlayer player = findTargetPlayer(overworld);
        if (player == null) {
            return; // No players to target
        }

        boolean spawned = spawnWindow(overworld, player);
        if (!spawned) {
            return;
        }

        // The gap is counted from the day the spawn actually happened, not from the scheduled day,
        // so a delayed spawn pushes the next one later too.
        long nextDay = randomSpawnDay(currentDay, MIN_SPAWN_INTERVAL_DAYS, MAX_SPAWN_INTERVAL_DAYS, overworld);
        data.setNextSpawnDay(nextDay);

        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Next The_Window spawn scheduled for day {}.", nextDay);
    }

    /**
     * Returns a day index in the future based on min/max gap.
     */
    private static long randomSpawnDay(long currentDay, long minInterval, long maxInterval, ServerLevel level) {
        // If the maximum is not above the minimum, the gap is fixed at the minimum; otherwise
        // nextInt's exclusive bound of (max - min + 1) makes both ends reachable.
        long interval = minInterval;
        if (maxInterval > minInterval) {
            interval = minInterval + level.f_46441_.m_188503_((int) (maxInterval - minInterval + 1L));
        }
        return currentDay + interval;
    }

    /**
     * TEST MODE:
     * - Waits a few seconds.
     * - If no THE_WINDOW exists and a player is available, spawns one near a random player.
     *
     * You can use this to test your boss quickly, then set TEST_MODE = false later.
     */
    private static void handleTestMode(ServerLevel overworld) {
        testTicks++;
        if (testTicks < TEST_DELAY_TICKS) return;

        // Jumping to Long.MIN_VALUE means the counter cannot climb back to the delay, so the
        // checks below run exactly once even if they find no player.
        testTicks = Long.MIN_VALUE;

        if (hasExistingWindow(overworld)) return;

        ServerPlayer player = findTargetPlayer(overworld);
        if (player == null) return;

        spawnWindow(overworld, player);
    }

    /**
     * Picks one random alive, non-spectator player from the given world.
     */
    private static ServerPlayer findTargetPlayer(ServerLevel level) {
        // Dead and spectating players are left out, so the random pick below is uniform over the
        // remaining players only.
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerPlayer p : level.m_6907_()) {
            if (!p.m_6084_()) continue;
            if (p.m_5833_()) continue;
            players.add(p);
        }
        if (players.isEmpty()) return null;

        return players.get(level.f_46441_.m_188503_(players.size()));
    }

    /**
     * Checks if a The_Window entity already exists in the world.
     * We only allow one at a time.
     */
    private static boolean hasExistingWindow(ServerLevel level) {
        // One box built from the level's horizontal bounds and its vertical range from m_141937_
        // to m_151558_, so a single entity query covers the whole level.
        AABB searchBox = new AABB(level.m_6857_().m_61955_(),
                level.m_141937_(),
                level.m_6857_().m_61956_(),
                level.m_6857_().m_61957_(),
                level.m_151558_(),
                level.m_6857_().m_61958_());

        List<TheWindowEntity> windows = level.m_45976_(TheWindowEntity.class, searchBox);
        return !windows.isEmpty();
    }

    /**
     * Spawns a THE_WINDOW boss in front of the target player.
     *
     * - Chooses a ground position between MIN_SPAWN_DISTANCE and MAX_SPAWN_DISTANCE in front of the player.
     * - Creates a frozen, invulnerable TheWindowEntity at that position, facing the player.
     * - Starts the ritual sequence and the camera/glitch effects for the player.
     */
    private static boolean spawnWindow(ServerLevel level, ServerPlayer player) {
        // Null means none of the 160 sampled columns passed every check.
        BlockPos spawnPos = findSpawnPosition(level, player);
        if (spawnPos == null) {
            TheWindowsjsonMod.LOGGER.warn("[The_Windows.json] No valid spawn position found. Retrying.");
            return false;
        }
        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Selected spawn position: {} {} {}.",
                spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());

        TheWindowEntity window = new TheWindowEntity(TheWindowsjsonModEntities.THE_WINDOW.get(), level);
        // Adding 0.5 centres the entity on the block; y is the surface height, so it stands on the
        // ground block.
        double x = spawnPos.m_123341_() + 0.5;
        double y = spawnPos.m_123342_();
        double z = spawnPos.m_123343_() + 0.5;
        float yaw = calculateYawToTarget(x, z, player.m_20185_(), player.m_20189_());
        window.m_7678_(x, y, z, yaw, 0f);
        // The same yaw is written to each rotation field and setter so every rotation value starts
        // out facing the player.
        window.f_19859_ = yaw;
        window.m_5618_(yaw);
        window.f_20884_ = yaw;
        window.m_5616_(yaw);
        window.f_20886_ = yaw;
        // SpawnSequence.tick reapplies these two flags and zero motion every tick; finishSpawn
        // clears only the first and leaves the second set.
        window.m_21557_(true);
        window.m_20331_(true);
        window.m_20256_(Vec3.f_82478_);
        // The column already passed a collision test during the search, but it is checked again
        // with the real entity; on failure it is discarded before ever being added to the level.
        if (!level.m_45786_(window)) {
            TheWindowsjsonMod.LOGGER.warn("[The_Windows.json] Spawn position blocked by collision.");
            window.m_146870_();
            return false;
        }
        if (!level.m_7967_(window)) {
            TheWindowsjsonMod.LOGGER.warn("[The_Windows.json] Failed to add The_Window.");
            window.m_146870_();
            return false;
        }
        // Registered only after a successful add, under the same UUID that tickActiveSpawns uses
        // to remove it.
        SpawnSequence sequence = new SpawnSequence(level, player, window, spawnPos);
        ACTIVE_SPAWNS.put(window.m_20148_(), sequence);
        // Flags sent: lockCamera and startAnimation true, chaseShake false.
        sendCameraPacket(player, window.m_19879_(), true, true, false);
        // The delay equals LIGHTNING_START_TICK, lining the visual packet up with the first
        // lightning pair; if the entity is no longer alive by then, no packet is sent.
        WindowsEventsManager.schedule(LIGHTNING_START_TICK, () -> {
            if (window.m_6084_()) {
                TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
                        new WindowsVisualPacket(1, LIGHTNING_END_TICK - LIGHTNING_START_TICK));
            }
        });
        // The tick numbers in this message are written literally and do not follow the constants.
        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] THE_WINDOW SPAWNED! Glitch will start at tick 80 for 60 ticks.");
        return true;
    }

    /**
     * Tries to find a valid spawn position for THE_WINDOW near the given player.
     *
     * Requirements:
     * - Spawn 18–25 blocks away, roughly in front of the player's view.
     * - The chosen column must be loaded and its surface must be below the build limit minus 6.
     * - The ground must be solid and not a fluid.
     * - Must have 6 blocks of vertical clearance.
     * - Must not be blocked by The_Window's own collision box.
     *
     * One of the five candidates closest to the player is picked at random.
     */
    private static BlockPos findSpawnPosition(ServerLevel level, ServerPlayer player) {
        List<SpawnCandidate> candidates = new ArrayList<>();
        for (int attempt = 0; attempt < POSITION_ATTEMPTS; attempt++) {
            // Uniform distance in [18, 25) blocks.
            double horizontalDistance = MIN_SPAWN_DISTANCE
                    + level.f_46441_.m_188500_() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
            // Uniform offset in [-30, 30) degrees.
            float angleOffset = (level.f_46441_.m_188501_() * 2.0F - 1.0F) * MAX_HORIZONTAL_OFFSET;
            float yaw = player.m_146908_() + angleOffset;
            double radians = Math.toRadians(yaw);
            // The direction (-sin, cos) of the yaw points along +Z at yaw 0 and -X at yaw 90; for
            // example a player at (0, 0) with yaw 0 and distance 20 gives column (0, 20).
            int x = (int) Math.floor(player.m_20185_() - Math.sin(radians) * horizontalDistance);
            int z = (int) Math.floor(player.m_20189_() + Math.cos(radians) * horizontalDistance);
            BlockPos chunkCheck = new BlockPos(x, level.m_141937_(), z);
            // Columns that fail this check are skipped before any block or height lookup is made.
            if (!level.m_46805_(chunkCheck)) {
                continue;
            }
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // The upper limit leaves room for the six blocks of clearance checked below; a height
            // at or below the minimum means no usable surface.
            if (surfaceY <= level.m_141937_() || surfaceY >= level.m_151558_() - 6) {
                continue;
            }
            BlockPos feetPos = new BlockPos(x, surfaceY, z);
            BlockPos groundPos = feetPos.m_7495_();
            BlockState ground = level.m_8055_(groundPos);
            // Ground holding any fluid is rejected.
            if (!ground.m_60819_().m_76178_()) {
                continue;
            }
            // An empty collision shape means the entity would have nothing solid to stand on.
            if (ground.m_60812_(level, groundPos).m_83281_()) {
                continue;
            }
            boolean clearSpace = true;
            // Checks feetPos and the five blocks above it; each must hold no fluid and have no
            // collision shape.
            for (int height = 0; height < 6; height++) {
                BlockPos check = feetPos.m_6630_(height);
                BlockState state = level.m_8055_(check);
                if (!state.m_60819_().m_76178_()) {
                    clearSpace = false;
                    break;
                }
                if (!state.m_60812_(level, check).m_83281_()) {
                    clearSpace = false;
                    break;
                }
            }
            if (!clearSpace) {
                continue;
            }
            // A throwaway entity is used only for the collision query and is discarded right away
            // without being added to the level.
            TheWindowEntity testWindow = new TheWindowEntity(TheWindowsjsonModEntities.THE_WINDOW.get(), level);
            testWindow.m_7678_(
                    x + 0.5,
                    surfaceY,
                    z + 0.5,
                    calculateYawToTarget(x + 0.5, z + 0.5, player.m_20185_(), player.m_20189_()),
                    0.0F
            );
            boolean noCollision = level.m_45786_(testWindow);
            testWindow.m_146870_();
            if (!noCollision) {
                continue;
            }
            double dx = (x + 0.5) - player.m_20185_();
            // The height difference is included, so a column much higher or lower than the player
            // counts as farther away.
            double dy = surfaceY - player.m_20186_();
            double dz = (z + 0.5) - player.m_20189_();
            double distanceToPlayer = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Stored as an immutable copy of the position.
            candidates.add(new SpawnCandidate(feetPos.m_7949_(), distanceToPlayer));
        }
        if (candidates.isEmpty()) {
            TheWindowsjsonMod.LOGGER.warn("[The_Windows.json] No valid surface found for The_Window.");
            return null;
        }
        // Sorted closest first, then one of up to five nearest is chosen at random; with 3
        // candidates the pick is nextInt(3).
        candidates.sort(Comparator.comparingDouble(SpawnCandidate::distanceToPlayer));
        int bestPool = Math.min(5, candidates.size());
        SpawnCandidate selected = candidates.get(level.f_46441_.m_188503_(bestPool));
        return selected.position();
    }

    private record SpawnCandidate(BlockPos position, double distanceToPlayer) {}

    /**
     * Wraps the packet send; the three flags are passed through unchanged and the packet goes only
     * to this player.
     */
    private static void sendCameraPacket(ServerPlayer player, int entityId, boolean lockCamera, boolean startAnimation, boolean chaseShake) {
        TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> player),
                new WindowSpawnCameraPacket(entityId, lockCamera, startAnimation, chaseShake)
        );
    }

    /**
     * Calculates yaw from (fromX, fromZ) to (targetX, targetZ) in Minecraft space.
     */
    private static float calculateYawToTarget(double fromX, double fromZ, double targetX, double targetZ) {
        // Example: from (0, 0) to (0, 10) atan2 gives 90 degrees, minus 90 is yaw 0 (+Z); to (-10,
        // 0) it gives 180, so yaw 90 (-X).
        double dx = targetX - fromX;
        double dz = targetZ - fromZ;
        // Minecraft yaw: 0° = +Z, 90° = -X.
        return (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
    }

    /**
     * Finished UUIDs are collected first and removed after the loop, so the map is not changed
     * while its values are being iterated.
     */
    private static void tickActiveSpawns() {
        if (ACTIVE_SPAWNS.isEmpty()) {
            return;
        }
        List<UUID> finished = new ArrayList<>();
        for (SpawnSequence sequence : ACTIVE_SPAWNS.values()) {
            if (sequence.tick()) {
                finished.add(sequence.window.m_20148_());
            }
        }
        for (UUID uuid : finished) {
            ACTIVE_SPAWNS.remove(uuid);
        }
    }

    /**
     * Ends a chase only when the id resolves, in the player's level, to a living TheWindowEntity
     * whose target is this exact player; otherwise it does nothing.
     */
    public static void finishChase(ServerPlayer player, int entityId) {
        if (player == null) return;

        Entity entity = player.m_9236_().m_6815_(entityId);
        if (!(entity instanceof TheWindowEntity window)) return;

        // Safety: if The_Window is not chasing this player anymore, do nothing.
        if (window.m_5448_() != player) return;
        // A dead entity is ignored, so a repeated call after removal has no effect.
        if (!window.m_6084_()) return;

        // Only spawn "death" chest logic on the server level.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        double x = window.m_20185_();
        double y = window.m_20186_();
        double z = window.m_20189_();

        // Big explosion of particles at The_Window position.
        level.m_8767_(
                TheWindowsjsonModParticleTypes.WINDOWERRORS.get(),
                x, y + window.m_20206_() * 0.5, z,
                100, // count
                2.0, 2.5, 2.0, // spread
                0.15 // speed
        );

        // Second, tighter burst for dramatic effect.
        level.m_8767_(
                TheWindowsjsonModParticleTypes.WINDOWERRORS.get(),
                x, y + window.m_20206_() * 0.5, z,
                40,
                0.5, 1.0, 0.5,
                0.05
        );

        // Try to find a safe blockpos for the chest near the death location.
        BlockPos center = BlockPos.m_274561_(x, y, z);
        // The chest position is searched before the entity is removed; null means no chest is
        // placed.
        BlockPos chestPos = findRewardChestPosition(level, center);

        // Remove The_Window entity as killed.
        window.m_142687_(Entity.RemovalReason.KILLED);

        // Spawn the reward chest if we found a valid position.
        if (chestPos != null) {
            createRewardChest(level, chestPos);
        }

        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] The_Window chase finished.");
        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] The_Window disappeared at {} {} {}.", x, y, z);
        // Sends all three camera flags as false to the chased player.
        sendCameraPacket(player, entityId, false, false, false);
    }

    /**
     * Tries to find a valid place to place the reward chest:
     * - Checks the death position and up to four blocks above it.
     * - The position must be air.
     * - Has solid ground under it.
     */
    private static BlockPos findRewardChestPosition(ServerLevel level, BlockPos center) {
        // Tests the death block and the four above it, five in all, and returns the first match,
        // so the lowest suitable spot wins.
        for (int yOffset = 0; yOffset <= 4; yOffset++) {
            BlockPos pos = center.m_6630_(yOffset);
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_()) {
                BlockState below = level.m_8055_(pos.m_7495_());
                // The block below must have a non-empty collision shape for the chest to be
                // placed.
                if (!below.m_60812_(level, pos.m_7495_()).m_83281_()) {
                    return pos;
                }
            }
        }

        return null;
    }

    private static void createRewardChest(ServerLevel level, BlockPos pos) {
        // Place a standard chest facing north.
        BlockState chestState = Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_, Direction.NORTH);

        // Flag value 3 is the usual combination that both notifies neighbours and sends the change
        // to clients.
        level.m_7731_(pos, chestState, 3);

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof ChestBlockEntity chest) {
            Item item = ForgeRegistries.ITEMS.getValue(
                    new ResourceLocation("the_windowsjson", "window_super_tool")
            );
            // If the registry has no such item, the chest is still placed but left empty.
            if (item != null) {
                // Slot 13 is the middle slot of a single chest's 27 slots.
                chest.m_6836_(13, new ItemStack(item));
            }
        }
    }

    /**
     * True if any living TheWindowEntity within 256 blocks of the player's box targets this player
     * and has m_21525_ false.
     */
    public static boolean isPlayerInWindowChase(ServerPlayer player) {
        if (player == null) return false;
        AABB searchBox = player.m_20191_().m_82400_(256.0);
        List<TheWindowEntity> windows = player.m_9236_().m_45976_(TheWindowEntity.class, searchBox);
        for (TheWindowEntity window : windows) {
            if (!window.m_6084_()) continue;
            if (window.m_5448_() != player) continue;
            if (window.m_21525_()) continue;
            return true;
        }
        return false;
    }

    /**
     * Only the first chased player found in the overworld's player list drives the effects; others
     * being chased at the same time are ignored.
     */
    private static void tickChaseChaos(ServerLevel overworld) {
        ServerPlayer chasedPlayer = null;
        for (ServerPlayer player : overworld.m_6907_()) {
            if (isPlayerInWindowChase(player)) {
                chasedPlayer = player;
                break;
            }
        }
        if (chasedPlayer == null) {
            // With no chase, all counters restart and the phase returns to day, so the next chase
            // begins with a full wait for each effect.
            chaosExplosionTick = 0;
            chaosLightningTick = 0;
            chaosDayNightTick = 0;
            isDay = true;
            return;
        }
        chaosExplosionTick++;
        chaosLightningTick++;
        chaosDayNightTick++;
        double px = chasedPlayer.m_20185_();
        double py = chasedPlayer.m_20186_();
        double pz = chasedPlayer.m_20189_();
        // Every 15 ticks an explosion, every 10 ticks a bolt, every 12 ticks the time flips, all
        // measured while the chase lasts.
        if (chaosExplosionTick >= CHAOS_EXPLOSION_INTERVAL) {
            chaosExplosionTick = 0;
            spawnChaosExplosion(overworld, px, py, pz);
        }
        if (chaosLightningTick >= CHAOS_LIGHTNING_INTERVAL) {
            chaosLightningTick = 0;
            spawnChaosLightning(overworld, px, py, pz);
        }
        if (chaosDayNightTick >= CHAOS_DAYNIGHT_INTERVAL) {
            chaosDayNightTick = 0;
            isDay = !isDay;
            long newTime = isDay ? 1000L : 13000L;
            // Keeps the current day and replaces only the time within it; for example time 250500
            // with night chosen becomes 240000 + 13000 = 253000.
            overworld.m_8615_(overworld.m_46468_() / 24000L * 24000L + newTime);
        }
    }

    private static void spawnChaosExplosion(ServerLevel level, double px, double py, double pz) {
        // Picks a random point on a ring 40 to 50 blocks from the player; the height comes from
        // the heightmap at the truncated coordinates, so py is not used.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double distance = CHAOS_MIN_RADIUS + level.f_46441_.m_188500_() * (CHAOS_MAX_RADIUS - CHAOS_MIN_RADIUS);
        double x = px + Math.cos(angle) * distance;
        double z = pz + Math.sin(angle) * distance;
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) x, (int) z);
        // Power 5 with no source entity.
        level.m_254849_(null, x, y, z, 5.0F, Level.ExplosionInteraction.MOB);
        // The two random floats give a pitch between 0.56 and 0.84.
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F,
                (1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2F) * 0.7F);
    }

    /**
     * Uses the same 40 to 50 block ring placement as spawnChaosExplosion, but adds a lightning
     * bolt instead of an explosion.
     */
    private static void spawnChaosLightning(ServerLevel level, double px, double py, double pz) {
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double distance = CHAOS_MIN_RADIUS + level.f_46441_.m_188500_() * (CHAOS_MAX_RADIUS - CHAOS_MIN_RADIUS);
        double x = px + Math.cos(angle) * distance;
        double z = pz + Math.sin(angle) * distance;
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) x, (int) z);

        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, level);
        bolt.m_6027_(x, y, z);
        bolt.m_20874_(true);
        level.m_7967_(bolt);
    }

    /**
     * Per-spawn state machine driven once per server tick by tickActiveSpawns; it owns the ritual
     * blocks it places and removes them on every exit path.
     */
    private static class SpawnSequence {
        private final ServerLevel level;
        private final ServerPlayer player;
        private final TheWindowEntity window;
        private final BlockPos center;
        /**
         * Holds only positions this sequence actually changed, with the block placed, so cleanup
         * never removes blocks it did not place.
         */
        private final Map<BlockPos, Block> ritualBlocks = new HashMap<>();
        /**
         * Counts completed tick() calls, so it is the time since the sequence started.
         */
        private int tick = 0;
        private boolean ring1Spawned = false;
        private boolean ring2Spawned = false;
        private boolean ring3Spawned = false;
        private boolean ring4Spawned = false;
        /**
         * Lets finishSpawn detect an earlier finish and return without acting.
         */
        private boolean finished = false;

        private SpawnSequence(ServerLevel level, ServerPlayer player, TheWindowEntity window, BlockPos center) {
            this.level = level;
            this.player = player;
            this.window = window;
            this.center = center;
        }

        private boolean tick() {
            // If the entity is gone, blocks are removed and the sequence ends without the chase
            // packet.
            if (!window.m_6084_()) {
                cleanup();
                finished = true;
                return true;
            }
            window.m_21557_(true);
            window.m_20331_(true);
            window.m_20256_(Vec3.f_82478_);
            // The entity keeps turning to face the player while the player lives; otherwise it
            // keeps its last yaw.
            if (player.m_6084_()) {
                float targetYaw = calculateYawToTarget(window.m_20185_(), window.m_20189_(), player.m_20185_(), player.m_20189_());
                window.f_19859_ = targetYaw;
                window.m_146922_(targetYaw);
                window.m_5618_(targetYaw);
                window.f_20884_ = targetYaw;
                window.m_5616_(targetYaw);
                window.f_20886_ = targetYaw;
            }
            if (!ring1Spawned && tick >= RING_1_TICK) {
                placeRing(2.0, TheWindowsjsonModBlocks.THE_WINDOW_BLOCK.get());
                ring1Spawned = true;
            }
            if (!ring2Spawned && tick >= RING_2_TICK) {
                placeRing(4.0, TheWindowsjsonModBlocks.ERROR.get());
                ring2Spawned = true;
            }
            if (!ring3Spawned && tick >= RING_3_TICK) {
                placeRing(6.0, TheWindowsjsonModBlocks.THE_WINDOW_BLOCK.get());
                ring3Spawned = true;
            }
            if (!ring4Spawned && tick >= RING_4_TICK) {
                placeMixedRing(8.0);
                ring4Spawned = true;
            }
            // Fires on ticks 80 to 140 divisible by 4.
            if (tick >= LIGHTNING_START_TICK && tick <= LIGHTNING_END_TICK && (tick % LIGHTNING_INTERVAL_TICKS == 0)) {
                spawnLightningPair();
            }
            // finishSpawn runs before finished is set, because it returns early when finished is
            // already true.
            if (tick >= SPAWN_DURATION_TICKS) {
                finishSpawn();
                finished = true;
                return true;
            }
            // Incremented only after all checks, so every offset from 0 upward is seen exactly
            // once.
            tick++;
            return false;
        }

        private void spawnLightningPair() {
            double wx = window.m_20185_();
            double wy = window.m_20186_();
            double wz = window.m_20189_();
            float yaw = window.m_146908_();
            double radians = Math.toRadians(yaw);
            // (cos, sin) of the yaw is perpendicular to the facing direction (-sin, cos), so the
            // two bolts land 6 blocks to either side of the entity.
            double perpX = Math.cos(radians) * LIGHTNING_DISTANCE;
            double perpZ = Math.sin(radians) * LIGHTNING_DISTANCE;
            spawnVisualLightning(wx + perpX, wy, wz + perpZ);
            spawnVisualLightning(wx - perpX, wy, wz - perpZ);
        }

        private void spawnVisualLightning(double x, double y, double z) {
            LightningBolt bolt = new LightningBolt(EntityType.f_20465_, level);
            bolt.m_6027_(x, y, z);
            bolt.m_20874_(true);
            level.m_7967_(bolt);
        }

        private void finishSpawn() {
            if (finished) {
                return;
            }
            // Ritual blocks are removed before the entity is released.
            cleanup();
            if (window.m_6084_()) {
                // Clears the flag reapplied during the sequence but keeps the other one set.
                window.m_21557_(false);
                window.m_20331_(true);
                if (player.m_6084_()) {
                    float finalYaw = calculateYawToTarget(window.m_20185_(), window.m_20189_(), player.m_20185_(), player.m_20189_());
                    window.f_19859_ = finalYaw;
                    window.m_146922_(finalYaw);
                    window.m_5618_(finalYaw);
                    window.f_20884_ = finalYaw;
                    window.m_5616_(finalYaw);
                    window.f_20886_ = finalYaw;
                }
                window.resetAnimationState();
            }
            if (player.m_6084_()) {
                // Only the chaseShake flag is sent true.
                sendCameraPacket(player, window.m_19879_(), false, false, true);
            }
        }

        private void placeRing(double radius, Block block) {
            // At least 16 points; radii 2, 4, 6 and 8 give 16, 32, 48 and 64. Rounding can map
            // nearby angles to the same block, so the set removes duplicates.
            int segments = Math.max(16, (int) Math.round(radius * 8));
            Set<BlockPos> positions = new HashSet<>();
            for (int i = 0; i < segments; i++) {
                double angle = (Math.PI * 2.0) * i / segments;
                int x = (int) Math.round(center.m_123341_() + Math.cos(angle) * radius);
                int z = (int) Math.round(center.m_123343_() + Math.sin(angle) * radius);
                // Every ring lies at the centre's Y, the level the entity stands on.
                positions.add(new BlockPos(x, center.m_123342_(), z));
            }
            for (BlockPos pos : positions) {
                placeRitualBlock(pos, block);
            }
        }

        private void placeMixedRing(double radius) {
            int segments = Math.max(16, (int) Math.round(radius * 8));
            Set<BlockPos> positions = new HashSet<>();
            for (int i = 0; i < segments; i++) {
                double angle = (Math.PI * 2.0) * i / segments;
                int x = (int) Math.round(center.m_123341_() + Math.cos(angle) * radius);
                int z = (int) Math.round(center.m_123343_() + Math.sin(angle) * radius);
                positions.add(new BlockPos(x, center.m_123342_(), z));
            }
            // Blocks alternate in the set's iteration order, which is not the order around the
            // circle.
            int index = 0;
            for (BlockPos pos : positions) {
                Block block = (index % 2 == 0) ? TheWindowsjsonModBlocks.ERROR.get() : TheWindowsjsonModBlocks.THE_WINDOW_BLOCK.get();
                index++;
                placeRitualBlock(pos, block);
            }
        }

        private void placeRitualBlock(BlockPos pos, Block block) {
            BlockState oldState = level.m_8055_(pos);
            // Only air is replaced, so ground and existing blocks are left alone and never
            // recorded.
            if (!oldState.m_60795_()) {
                return;
            }
            BlockState newState = block.m_49966_();
            // For the window block, the facing is derived from the offset from the centre (Y
            // zero), turning it away from the centre.
            if (block == TheWindowsjsonModBlocks.THE_WINDOW_BLOCK.get() && newState.m_61138_(TheWindowBlockBlock.FACING)) {
                double dx = pos.m_123341_() - center.m_123341_();
                double dz = pos.m_123343_() - center.m_123343_();
                Direction outward = Direction.m_122366_(dx, 0.0, dz);
                newState = newState.m_61124_(TheWindowBlockBlock.FACING, outward);
            }
            // Recorded only when the block was actually set.
            boolean changed = level.m_7731_(pos, newState, 3);
            if (changed) {
                ritualBlocks.put(pos.m_7949_(), block);
            }
        }

        private void cleanup() {
            if (ritualBlocks.isEmpty()) {
                return;
            }
            for (Map.Entry<BlockPos, Block> entry : ritualBlocks.entrySet()) {
                BlockPos pos = entry.getKey();
                Block expectedBlock = entry.getValue();
                BlockState current = level.m_8055_(pos);
                // A position is cleared only if it still holds the block placed there; anything
                // changed since then is left.
                if (current.m_60734_() == expectedBlock) {
                    level.m_7471_(pos, false);
                }
            }
            // Clearing makes later calls return immediately, so cleanup is safe to reach from both
            // the death path and finishSpawn.
            ritualBlocks.clear();
        }
    }
}
