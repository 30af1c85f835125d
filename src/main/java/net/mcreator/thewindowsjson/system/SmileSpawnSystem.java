/*
 * Counts the non-recipe advancements each player earns and, on every third one, spawns a single
 * Smile 12 to 15 blocks from that player, provided no living Smile exists in any level. On each
 * server tick, a player within 35 blocks of a living Smile who looks at it or stands within 8
 * blocks of it starts that Smile's event once. Starting the event plays a sound, sends a packet to
 * that player and stores a removal game time 100 ticks ahead. The same tick handler removes any
 * Smile whose stored time has arrived. The counter lives in the player's persistent data, while
 * the started flag and removal time live on the Smile itself.
 */
package net.mcreator.thewindowsjson.system;

import java.util.Random;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.entity.SmileEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.network.SmileEventPacket;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Smile Spawn System with Advancement Detection.
 * RULES:
 * - Recipe advancements are ignored.
 * - Every 3 real advancements earned, one Smile spawns.
 * - Smile cannot exist with another Smile.
 * - When the player sees Smile or comes within 8 blocks of it, the event lasts exactly 100 ticks.
 * - After those ticks, the Smile entity is permanently removed.
 */
@Mod.EventBusSubscriber(modid = "the_windowsjson")
public class SmileSpawnSystem {
    private static final int ADVANCEMENTS_REQUIRED = 3;
    private static final double MIN_SPAWN_DISTANCE = 12.0;
    private static final double SPAWN_RADIUS = 15.0;
    /**
     * Serves two checks: the search for a Smile near each player, and the upper distance limit of
     * the look test.
     */
    private static final double NOTICE_DISTANCE = 35.0;
    /**
     * This is roughly the cosine of 15 degrees, so the player's view must point within about 15
     * degrees of the line to Smile's eyes.
     */
    private static final double LOOK_DOT = 0.965;
    /**
     * Measured in game-time ticks, so at the normal 20 ticks per second the event lasts five
     * seconds.
     */
    private static final int EVENT_DURATION = 100;
    private static final double PROXIMITY_TRIGGER_DISTANCE = 8.0;

    private static final String ADVANCEMENT_COUNT_KEY = "the_windowsjson_smile_advancement_count";
    /**
     * Both keys are kept on the Smile entity, not on the player; a removal time of zero means the
     * event has not started.
     */
    private static final String SMILE_EVENT_STARTED_KEY = "smile_event_started";
    private static final String SMILE_REMOVE_TIME_KEY = "smile_remove_time";

    private static final Random RANDOM = new Random();

    // ==========================================
    // ADVANCEMENT DETECTION
    // ==========================================

    @SubscribeEvent
    public static void onAdvancementEarned(AdvancementEvent.AdvancementEarnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        Advancement advancement = event.getAdvancement();
        if (advancement == null) {
            return;
        }

        ResourceLocation advancementId = advancement.m_138327_();
        if (advancementId != null) {
            String path = advancementId.m_135815_();
            // Recipe unlocks are filtered out by their id path, so they never move the counter.
            if (path.startsWith("recipes/")) {
                TheWindowsjsonMod.LOGGER.info( "[The_Windows.json] Ignored recipe advancement: {}", advancementId );
                return;
            }
        }

        int currentCount = player.getPersistentData().m_128451_(ADVANCEMENT_COUNT_KEY);
        currentCount++;

        player.getPersistentData().m_128405_(ADVANCEMENT_COUNT_KEY, currentCount);

        TheWindowsjsonMod.LOGGER.info( "[The_Windows.json] {} earned advancement {}. Smile progress: {}/{}", player.m_36316_().getName(), advancementId, currentCount, ADVANCEMENTS_REQUIRED );

        // With ADVANCEMENTS_REQUIRED at 3, counts 1 and 2 return here, and count 3 continues on to
        // spawn.
        if (currentCount < ADVANCEMENTS_REQUIRED) {
            return;
        }

        // The counter is reset before the existence check, so a third advancement earned while a
        // Smile is alive is used up without a spawn.
        player.getPersistentData().m_128405_(ADVANCEMENT_COUNT_KEY, 0);

        if (existsAnySmile(player.f_8924_)) {
            TheWindowsjsonMod.LOGGER.info( "[The_Windows.json] {} reached 3 advancements, but Smile already exists.", player.m_36316_().getName() );
            return;
        }

        // A failed spawn also loses the progress, because the counter was already reset above.
        if (!spawnSmile(player)) {
            TheWindowsjsonMod.LOGGER.warn( "[The_Windows.json] Failed to spawn Smile for {}", player.m_36316_().getName() );
            return;
        }

        TheWindowsjsonMod.LOGGER.info( "[The_Windows.json] Smile spawned after 3 real advancements for {}", player.m_36316_().getName() );
    }

    // ==========================================
    // CHECK EVERY TICK
    // ==========================================

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();

        // The removal pass runs over every level before the trigger pass below.
        for (ServerLevel level : server.m_129785_()) {
            long currentGameTime = level.m_46467_();

            for (Entity entity : level.m_8583_()) {
                if (!(entity instanceof SmileEntity smile)) {
                    continue;
                }

                if (!smile.m_6084_()) {
                    continue;
                }

                long removeTime = smile.getPersistentData().m_128454_(SMILE_REMOVE_TIME_KEY);

                // Zero was written at spawn time, so any Smile whose event has not started is
                // skipped.
                if (removeTime <= 0) {
                    continue;
                }

                // Example: an event started at game time 5000 stores 5100, and the Smile is
                // removed on the first tick whose time is 5100 or later.
                if (currentGameTime >= removeTime) {
                    TheWindowsjsonMod.LOGGER.info( "[The_Windows.json] Smile removed exactly after event duration." );
                    smile.m_146870_();
                }
            }
        }

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Only the first living Smile found within 35 blocks is checked for each player.
            SmileEntity smile = findSmileNearPlayer(player);

            if (smile == null) {
                continue;
            }

            boolean eventStarted = smile.getPersistentData().m_128471_(SMILE_EVENT_STARTED_KEY);

            // The flag lets each Smile's event start only once, even if several players notice it.
            if (eventStarted) {
                continue;
            }

            // Either condition is enough; standing closer than 8 blocks starts the event without
            // any line of sight.
            boolean shouldTrigger = isPlayerLookingAtSmile(player, smile) || smile.m_20270_(player) < PROXIMITY_TRIGGER_DISTANCE;

            if (shouldTrigger) {
                startSmileEvent(player, smile);
            }
        }
    }

    // ==========================================
    // HELPERS
    // ==========================================

    private static SmileEntity findSmileNearPlayer(ServerPlayer player) {
        // Only the player's own level is searched, so a Smile in another dimension is never
        // noticed.
        for (Entity entity : player.m_284548_().m_8583_()) {
            if (!(entity instanceof SmileEntity smile)) {
                continue;
            }

            if (!smile.m_6084_()) {
                continue;
            }

            if (smile.m_20270_(player) <= NOTICE_DISTANCE) {
                return smile;
            }
        }

        return null;
    }

    /**
     * A player counts as looking at Smile when Smile's eyes are within NOTICE_DISTANCE, within the
     * LOOK_DOT cone, and not hidden by a solid block.
     */
    private static boolean isPlayerLookingAtSmile(ServerPlayer player, SmileEntity smile) {
        Vec3 playerEyes = player.m_146892_();
        Vec3 smilePosition = smile.m_146892_();

        Vec3 direction = smilePosition.m_82546_(playerEyes);
        double distance = direction.m_82553_();

        if (distance > NOTICE_DISTANCE) {
            return false;
        }

        direction = direction.m_82541_();

        Vec3 playerLook = player.m_20154_().m_82541_();

        double dot = playerLook.m_82526_(direction);

        // Example: looking 10 degrees off gives a dot of about 0.985, which passes; looking 20
        // degrees off gives about 0.940, which fails.
        if (dot < LOOK_DOT) {
            return false;
        }

        // Line of sight: no block may stand between the eyes and Smile
        BlockHitResult hit = player.m_284548_().m_45547_(
                new ClipContext(playerEyes, smilePosition, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)
        );

        double blockDistance = hit.m_82450_().m_82554_(playerEyes);

        // If the ray stops more than half a block short of Smile, a block is in the way; the
        // half-block margin allows for the ray striking the block Smile stands in or beside.
        return blockDistance + 0.5 >= distance;
    }

    private static void startSmileEvent(ServerPlayer player, SmileEntity smile) {
        smile.getPersistentData().m_128379_(SMILE_EVENT_STARTED_KEY, true);

        // The removal time uses the clock of Smile's own level, which is the same clock the
        // removal loop reads for that level.
        ServerLevel smileLevel = (ServerLevel) smile.m_9236_();
        long currentGameTime = smileLevel.m_46467_();
        long removeTime = currentGameTime + EVENT_DURATION;

        smile.getPersistentData().m_128356_(SMILE_REMOVE_TIME_KEY, removeTime);

        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Smile event started. Current tick: {}, removal tick: {}", currentGameTime, removeTime);

        SoundEvent screamSound = ForgeRegistries.SOUND_EVENTS.getValue( new ResourceLocation("the_windowsjson", "horror_smile_sound") );

        // A missing sound is only logged, and the event still goes on.
        if (screamSound != null) {
            player.m_5496_(screamSound, 1.0F, 1.0F);
        } else {
            TheWindowsjsonMod.LOGGER.warn("[The_Windows.json] horror_smile_sound was not found!");
        }

        // The packet goes only to the player who set off the event.
        TheWindowsjsonMod.PACKET_HANDLER.send( PacketDistributor.PLAYER.with(() -> player), new SmileEventPacket() );

        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] {} noticed Smile! Removal scheduled in exactly {} ticks.", player.m_36316_().getName(), EVENT_DURATION);
    }

    private static boolean existsAnySmile(MinecraftServer server) {
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                // Dead Smiles still held in the entity list do not block a new spawn.
                if (entity instanceof SmileEntity smile && smile.m_6084_()) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean spawnSmile(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        for (int attempt = 0; attempt < 30; attempt++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2.0;
            // Distance is 12 plus up to 3, matching the 12 to 15 range of the two constants.
            double distance = MIN_SPAWN_DISTANCE + (RANDOM.nextDouble() * 3.0);

            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;

            // Flooring before the shift keeps negative coordinates in the right chunk; for
            // example, x of -0.3 floors to -1 and shifts to chunk -1, not 0.
            if (!level.m_7232_((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4)) {
                continue;
            }

            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x), (int) Math.floor(z));

            // A column whose heightmap value is at or below the minimum build height has nothing
            // to stand on, so that attempt is skipped.
            if (y <= level.m_141937_()) {
                continue;
            }

            SmileEntity smile = TheWindowsjsonModEntities.SMILE.get().m_20615_(level);

            // A null entity ends every remaining attempt, not just this one.
            if (smile == null) {
                TheWindowsjsonMod.LOGGER.error( "[The_Windows.json] Could not create SmileEntity!" );
                return false;
            }

            // The entity is centred on the block column, and its feet are set at the heightmap
            // value.
            smile.m_7678_(Math.floor(x) + 0.5, y, Math.floor(z) + 0.5, RANDOM.nextFloat() * 360F, 0);
            // Both fields are written before the entity is added, so the tick handler sees a Smile
            // that has not started rather than a missing key.
            smile.getPersistentData().m_128379_(SMILE_EVENT_STARTED_KEY, false);
            smile.getPersistentData().m_128356_(SMILE_REMOVE_TIME_KEY, 0L);

            level.m_7967_(smile);

            TheWindowsjsonMod.LOGGER.info( "[The_Windows.json] Smile spawned after 3 advancements near {} at {}, {}, {}", player.m_36316_().getName(), x, y, z );

            return true;
        }

        // Reached after 30 unusable positions; the caller logs a warning.
        return false;
    }
}
