/*
 * Runs a recurring server-wide disaster in the level the server returns as overworld: a long idle
 * wait, then a short chat countdown, then a fixed-length phase in which recurring effects hit the
 * terrain around the players in that level, after which the cycle restarts. onServerTick drives a
 * three-state machine (idle, countdown, corruption) whose state lives entirely in static fields,
 * so there is one shared cycle per server process rather than per world. Each phase change sends a
 * CorruptionEventPacket with a numeric code to each player in the level. Two effects defer their
 * work through WindowsEventsManager.schedule. Most effects pick spots at a random angle and
 * distance around each player, so the work grows with the player count.
 */
package net.mcreator.thewindowsjson.system;

import java.util.Random;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.network.CorruptionEventPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorruptionEvent {
    /**
     * At the standard 20 ticks per second this is 3 hours of idle time; the duration below is 10
     * minutes and the countdown 10 seconds.
     */
    private static final int CORRUPTION_INTERVAL_TICKS = 216000;
    private static final int CORRUPTION_DURATION_TICKS = 12000;
    private static final int COUNTDOWN_TICKS = 200;
    
    /**
     * Counts down only while neither phase is active; endCorruption and the unload handler both
     * reset it to the full interval.
     */
    private static int ticksUntilCorruption = CORRUPTION_INTERVAL_TICKS;
    private static int corruptionTicksLeft = 0;
    private static int countdownTicksLeft = 0;
    /**
     * The two flags are never both true, because startCorruption runs only after tickCountdown has
     * cleared the countdown flag.
     */
    private static boolean isCorruptionActive = false;
    private static boolean isCountdownActive = false;

    /**
     * Intervals are counted in corruption ticks and an effect runs when its timer reaches the
     * value, so lightning fires on ticks 8, 16, 24 and so on, about 1500 times over the 12000-tick
     * phase.
     */
    private static final int LIGHTNING_INTERVAL = 8;
    private static final int FIRE_INTERVAL = 15;
    private static final int LAVA_INTERVAL = 20;
    private static final int EXPLOSION_INTERVAL = 25;
    private static final int BEDROCK_SPIKE_INTERVAL = 60;
    private static final int BLOCK_DESTRUCTION_INTERVAL = 12;
    /**
     * This is odds, not an interval: each corruption tick has a 1 in 10000 chance, so about 1.2
     * chunk deletions are expected per 12000-tick phase, though there may be none or several.
     */
    private static final int CHUNK_DELETION_CHANCE = 10000;
    private static final int CORRUPTED_SPAWN_INTERVAL = 300;
    private static final int BLACK_CUBE_INTERVAL = 40;
    private static final int SKY_FLASH_INTERVAL = 40;

    /**
     * Per-effect tick counters, zeroed in startCorruption so a phase never inherits progress from
     * the previous one.
     */
    private static int lightningTimer = 0;
    private static int fireTimer = 0;
    private static int lavaTimer = 0;
    private static int explosionTimer = 0;
    private static int bedrockSpikeTimer = 0;
    private static int blockDestructionTimer = 0;
    private static int corruptedSpawnTimer = 0;
    private static int blackCubeTimer = 0;
    private static int skyFlashTimer = 0;

    private static final Random RANDOM = new Random();
    /**
     * Ring in blocks around a player used by most effects; nextDouble is below 1, so distances run
     * from 40 up to but not including 120.
     */
    private static final int MIN_DISTANCE = 40;
    private static final int MAX_DISTANCE = 120;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Handling only the END phase makes the state machine advance once per server tick instead
        // of twice.
        if (event.phase != TickEvent.Phase.END) return;
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        
        ServerLevel overworld = server.m_129783_();
        if (overworld == null) return;

        // Countdown is checked before corruption, and the idle decrement runs only when neither is
        // active, so the phases never overlap.
        if (isCountdownActive) {
            tickCountdown(overworld);
        } else if (isCorruptionActive) {
            tickCorruption(overworld);
        } else {
            ticksUntilCorruption--;
            if (ticksUntilCorruption <= 0) {
                startCountdown(overworld);
            }
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Static state outlives a level, so without this reset a world loaded later in the same
        // process would resume the old countdown or corruption phase; only a server level matching
        // Level.f_46428_ triggers it.
        if (event.getLevel() instanceof ServerLevel level && level.m_46472_().equals(Level.f_46428_)) {
            ticksUntilCorruption = CORRUPTION_INTERVAL_TICKS;
            isCountdownActive = false;
            isCorruptionActive = false;
        }
    }

    /**
     * Code 0 goes only to players in the level at this moment; anyone joining during the countdown
     * gets no packet.
     */
    private static void startCountdown(ServerLevel level) {
        isCountdownActive = true;
        countdownTicksLeft = COUNTDOWN_TICKS;
        
        for (ServerPlayer player : level.m_6907_()) {
            TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> player), 
                new CorruptionEventPacket(0)
            );
        }
    }

    private static void tickCountdown(ServerLevel level) {
        countdownTicksLeft--;
        // Tracing from 200: the first call drops to 199, and chat lines appear at 180 ("9") down
        // to 20 ("1") and at 0 ("It's game time."), so 10 is never shown. Integer division keeps
        // secondsLeft at 9 from 199 through 180.
        int secondsLeft = countdownTicksLeft / 20;
        
        if (countdownTicksLeft % 20 == 0 && secondsLeft >= 0) {
            String message = secondsLeft == 0 ? "It's game time." : String.valueOf(secondsLeft);
            level.m_7654_().m_6846_().m_240416_(Component.m_237113_("Corrupted.exe: " + message), false);
        }
        
        // Corruption starts on the same tick the countdown reaches zero, right after the final
        // message.
        if (countdownTicksLeft <= 0) {
            isCountdownActive = false;
            startCorruption(level);
        }
    }

    private static void startCorruption(ServerLevel level) {
        isCorruptionActive = true;
        corruptionTicksLeft = CORRUPTION_DURATION_TICKS;
        
        lightningTimer = 0;
        fireTimer = 0;
        lavaTimer = 0;
        explosionTimer = 0;
        bedrockSpikeTimer = 0;
        blockDestructionTimer = 0;
        corruptedSpawnTimer = 0;
        blackCubeTimer = 0;
        skyFlashTimer = 0;

        // The same call with (0, 6000, true, true) is repeated every 100 ticks in tickCorruption,
        // and endCorruption issues it with (0, 0, false, false).
        level.m_8606_(0, 6000, true, true);
        
        for (ServerPlayer player : level.m_6907_()) {
            // The effect lasts 100 ticks past the phase, with amplifier 255 and both flags false;
            // it reaches only players present now, and tickCorruption reapplies a 300-tick copy
            // every 200 ticks, which also covers later arrivals.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, CORRUPTION_DURATION_TICKS + 100, 255, false, false));
        }

        // Code 1 marks the start of the phase and is sent in a second pass over the player list,
        // after every effect has been applied.
        for (ServerPlayer player : level.m_6907_()) {
            TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> player), 
                new CorruptionEventPacket(1)
            );
        }

        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] CORRUPTION EVENT STARTED!");
    }

    private static void tickCorruption(ServerLevel level) {
        // Timers are bumped before any check, so the first run of each effect comes a full
        // interval after the phase starts, never on its first tick.
        corruptionTicksLeft--;
        
        lightningTimer++;
        fireTimer++;
        lavaTimer++;
        explosionTimer++;
        bedrockSpikeTimer++;
        blockDestructionTimer++;
        corruptedSpawnTimer++;
        blackCubeTimer++;
        skyFlashTimer++;
        
        if (lightningTimer >= LIGHTNING_INTERVAL) {
            lightningTimer = 0;
            spawnLightningChaos(level);
        }
        
        if (fireTimer >= FIRE_INTERVAL) {
            fireTimer = 0;
            spawnFireChaos(level);
        }
        
        if (lavaTimer >= LAVA_INTERVAL) {
            lavaTimer = 0;
            spawnLavaChaos(level);
        }
        
        if (explosionTimer >= EXPLOSION_INTERVAL) {
            explosionTimer = 0;
            spawnExplosionChaos(level);
        }
        
        if (bedrockSpikeTimer >= BEDROCK_SPIKE_INTERVAL) {
            bedrockSpikeTimer = 0;
            spawnBedrockSpikes(level);
        }
        
        if (blockDestructionTimer >= BLOCK_DESTRUCTION_INTERVAL) {
            blockDestructionTimer = 0;
            destroyBlocks(level);
        }
        
        // Chunk deletion uses a fresh roll every tick instead of a timer.
        if (RANDOM.nextInt(CHUNK_DELETION_CHANCE) == 0) {
            deleteChunk(level);
        }
        
        if (corruptedSpawnTimer >= CORRUPTED_SPAWN_INTERVAL) {
            corruptedSpawnTimer = 0;
            spawnCorruptedStalker(level);
        }
        
        if (blackCubeTimer >= BLACK_CUBE_INTERVAL) {
            blackCubeTimer = 0;
            spawnBlackCubes(level);
        }
        
        if (skyFlashTimer >= SKY_FLASH_INTERVAL) {
            skyFlashTimer = 0;
            flashSky(level);
        }

        // corruptionTicksLeft starts at 12000, so this hits at 11900, 11800 and so on, and it and
        // the check below both also hit on the final tick at 0, before endCorruption runs.
        if (corruptionTicksLeft % 100 == 0) {
            level.m_8606_(0, 6000, true, true);
        }

        // A 300-tick effect renewed every 200 ticks leaves a 100-tick overlap, so a player never
        // goes without it mid-phase. On the final tick it is reapplied and then removed by
        // endCorruption, which must stay after this step for that removal to win.
        if (corruptionTicksLeft % 200 == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 255, false, false));
            }
        }

        if (corruptionTicksLeft <= 0) {
            endCorruption(level);
        }
    }

    // Toggles between day and night
    private static void flashSky(ServerLevel level) {
        // Worked: a value of 30500 gives currentTime 6500, below 12000, so the level is set to
        // 24000 + 13000 = 37000; a value of 42000 gives 18000, so it becomes 24000 + 1000 = 25000,
        // moving back within the same 24000-tick day.
        long currentTime = level.m_46468_() % 24000;
        long newTime = currentTime < 12000 ? 13000 : 1000;
        level.m_8615_(level.m_46468_() - currentTime + newTime);
    }

    /**
     * For each player, places 2 to 4 solid 5x5x5 cubes of 125 blocks each, with the corner at the
     * chosen point and the cube extending 4 blocks along +x, +y and +z. The base y is 80 to 119
     * regardless of terrain, and no check is made, so whatever is there is overwritten.
     */
    private static void spawnBlackCubes(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            int count = 2 + RANDOM.nextInt(3);
            for (int i = 0; i < count; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = MIN_DISTANCE + RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
                int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
                int z = (int) (player.m_20189_() + Math.sin(angle) * distance);
                int y = 80 + RANDOM.nextInt(40);
                
                int size = 5;
                for (int dx = 0; dx < size; dx++) {
                    for (int dy = 0; dy < size; dy++) {
                        for (int dz = 0; dz < size; dz++) {
                            BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
                            level.m_7731_(pos, Blocks.f_50505_.m_49966_(), 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Spawns 2 to 5 bolts per player each run, placed at the exact double coordinates with y taken
     * from the MOTION_BLOCKING heightmap at the floored column.
     */
    private static void spawnLightningChaos(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            int count = 2 + RANDOM.nextInt(4);
            for (int i = 0; i < count; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = MIN_DISTANCE + RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
                double x = player.m_20185_() + Math.cos(angle) * distance;
                double z = player.m_20189_() + Math.sin(angle) * distance;
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(x), (int)Math.floor(z));
                
                LightningBolt bolt = new LightningBolt(EntityType.f_20465_, level);
                bolt.m_6027_(x, y, z);
                bolt.m_20874_(true);
                level.m_7967_(bolt);
            }
        }
    }

    /**
     * Makes 5 to 14 attempts per player; a spot gets f_50083_ only if the heightmap position
     * passes m_60795_ and the block below does not, otherwise that attempt places nothing.
     */
    private static void spawnFireChaos(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            int count = 5 + RANDOM.nextInt(10);
            for (int i = 0; i < count; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = MIN_DISTANCE + RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
                int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
                int z = (int) (player.m_20189_() + Math.sin(angle) * distance);
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                
                BlockPos pos = new BlockPos(x, y, z);
                if (level.m_8055_(pos).m_60795_() && !level.m_8055_(pos.m_7495_()).m_60795_()) {
                    level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
                }
            }
        }
    }

    /**
     * Makes 3 to 7 attempts per player and, unlike the fire effect, checks only the target
     * position, not the block below it.
     */
    private static void spawnLavaChaos(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            int count = 3 + RANDOM.nextInt(5);
            for (int i = 0; i < count; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = MIN_DISTANCE + RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
                int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
                int z = (int) (player.m_20189_() + Math.sin(angle) * distance);
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                
                BlockPos pos = new BlockPos(x, y, z);
                if (level.m_8055_(pos).m_60795_()) {
                    level.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
                }
            }
        }
    }

    /**
     * Sets off 1 to 3 explosions per player each run, with power from 3.0 up to but not including
     * 5.0, no source entity and the MOB interaction mode.
     */
    private static void spawnExplosionChaos(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            int count = 1 + RANDOM.nextInt(3);
            for (int i = 0; i < count; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = MIN_DISTANCE + RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
                double x = player.m_20185_() + Math.cos(angle) * distance;
                double z = player.m_20189_() + Math.sin(angle) * distance;
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(x), (int)Math.floor(z));
                
                level.m_254849_(null, x, y, z, 3.0f + RANDOM.nextFloat() * 2.0f, Level.ExplosionInteraction.MOB);
            }
        }
    }

    /**
     * Each of the 2 to 4 columns per player runs from the heightmap y up to groundY + height - 1,
     * so a height of 10 to 39 yields that many blocks of f_50752_.
     */
    private static void spawnBedrockSpikes(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            int count = 2 + RANDOM.nextInt(3);
            for (int i = 0; i < count; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = MIN_DISTANCE + RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
                int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
                int z = (int) (player.m_20189_() + Math.sin(angle) * distance);
                
                int groundY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                int height = 10 + RANDOM.nextInt(30);
                
                for (int y = groundY; y < groundY + height; y++) {
                    level.m_7731_(new BlockPos(x, y, z), Blocks.f_50752_.m_49966_(), 2);
                }
            }
        }
    }

    /**
     * Tries 10 to 29 positions per player, from 10 below to 9 above the player's block y;
     * positions that pass m_60795_ or hold f_50752_ are skipped, so the spike columns placed by
     * spawnBedrockSpikes survive this effect.
     */
    private static void destroyBlocks(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            int count = 10 + RANDOM.nextInt(20);
            for (int i = 0; i < count; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = MIN_DISTANCE + RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
                int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
                int z = (int) (player.m_20189_() + Math.sin(angle) * distance);
                int y = player.m_20183_().m_123342_() + RANDOM.nextInt(20) - 10;
                
                BlockPos pos = new BlockPos(x, y, z);
                BlockState state = level.m_8055_(pos);
                if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_)) {
                    level.m_46961_(pos, false);
                }
            }
        }
    }

    /**
     * Picks one chunk per player, 150 to 350 blocks away, sends code 3 to that player at once and
     * clears the chunk after the delay given to schedule. Worked: x = -37.6 casts to -37, and -37
     * >> 4 is -3 because the shift rounds toward negative infinity, so the chunk's lowest block x
     * is -3 << 4 = -48.
     */
    private static void deleteChunk(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 150 + RANDOM.nextDouble() * 200;
            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;
            
            ChunkPos chunkPos = new ChunkPos((int)x >> 4, (int)z >> 4);
            
            TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> player), 
                new CorruptionEventPacket(3)
            );

            // After a short delay, clear the whole chunk column except bedrock
            WindowsEventsManager.schedule(60, () -> {
                for (int cx = 0; cx < 16; cx++) {
                    for (int cz = 0; cz < 16; cz++) {
                        // Walks every y from m_141937_ up to but not including m_151558_ in all
                        // 256 columns, setting each block that is not f_50752_ to f_50016_; the
                        // lambda captures level and chunkPos, so it runs even if the phase has
                        // ended by then.
                        for (int y = level.m_141937_(); y < level.m_151558_(); y++) {
                            BlockPos pos = new BlockPos((chunkPos.f_45578_ << 4) + cx, y, (chunkPos.f_45579_ << 4) + cz);
                            BlockState state = level.m_8055_(pos);
                            if (!state.m_60713_(Blocks.f_50752_)) {
                                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Spawns one entity per player, 30 to 60 blocks away at heightmap y. If m_20615_ returns null,
     * the return leaves the whole method, so players later in the list get no entity on that run.
     */
    private static void spawnCorruptedStalker(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            CorruptedexeEntity corrupted = TheWindowsjsonModEntities.CORRUPTEDEXE.get().m_20615_(level);
            if (corrupted == null) return;

            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 30 + RANDOM.nextDouble() * 30;
            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(x), (int)Math.floor(z));

            corrupted.m_7678_(x, y, z, RANDOM.nextFloat() * 360f, 0f);
            corrupted.m_21557_(true);
            corrupted.m_21530_();
            
            // Face the player
            float yaw = (float) (Math.toDegrees(Math.atan2(
                player.m_20189_() - corrupted.m_20189_(), 
                player.m_20185_() - corrupted.m_20185_()
            )) - 90);
            // Worked: with the player 10 blocks further along +z and level in x, atan2(10, 0) is
            // 90 degrees, giving yaw 0; with the player 10 blocks along +x, atan2(0, 10) is 0,
            // giving -90. Both calls receive the same value.
            corrupted.m_5616_(yaw);
            corrupted.m_5618_(yaw);
            
            level.m_7967_(corrupted);
            
            // After the delay given to schedule, the entity is removed through m_146870_, but only
            // if m_6084_ still reports true, so one already gone is left alone.
            WindowsEventsManager.schedule(300, () -> {
                if (corrupted.m_6084_()) {
                    corrupted.m_146870_();
                }
            });
        }
    }

    /**
     * Resets the idle wait at once, so the next countdown begins 216000 ticks later; code 2 goes
     * out only after f_19606_ has been removed from every player in the level.
     */
    private static void endCorruption(ServerLevel level) {
        isCorruptionActive = false;
        ticksUntilCorruption = CORRUPTION_INTERVAL_TICKS;

        level.m_8606_(0, 0, false, false);
        
        for (ServerPlayer player : level.m_6907_()) {
            player.m_21195_(MobEffects.f_19606_);
        }

        for (ServerPlayer player : level.m_6907_()) {
            TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> player),
                new CorruptionEventPacket(2)
            );
        }

        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] CORRUPTION EVENT ENDED!");
    }
}
