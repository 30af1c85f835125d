package net.mcreator.thewindowsjson.system;

import java.util.Random;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.entity.GuiltEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Guilt Spawn System.
 * <ul>
 *   <li><b>Forgiveness</b>: Saying "im sorry" in chat grants 10 free passes - the next 10
 *       food animal kills are ignored (no kill count).</li>
 *   <li><b>Karma</b>: Killing any non-food peaceful mob (horses, villagers, pets, etc.)
 *       gives a permanent karma bonus that reduces the kill threshold and spawn distance for future Guilt spawns.</li>
 *   <li><b>Message delay</b>: After "im sorry" is detected, the forgiveness response message
 *       is sent after 40 ticks (2 seconds).</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "the_windowsjson")
public class GuiltSpawnSystem {
    // ==========================================
    // CONFIGURATION
    // ==========================================
    private static final int REQUIRED_KILLS = 10; // How many food animal kills needed to summon Guilt
    private static final double MIN_SPAWN_DISTANCE = 10.0; // Minimum blocks away from player
    private static final double SPAWN_RADIUS = 15.0; // Maximum blocks away from player
    private static final int FORGIVENESS_PER_CHAT = 10; // Free kills granted per "im sorry"
    private static final int SPAWNS_PER_WAVE = 3; // How many Guilts per avenge wave
    private static final int MESSAGE_DELAY_TICKS = 40; // 2 second delay for forgiveness message

    // Dynamic data stored on the player
    private static final String KILLS_KEY = "the_windowsjson_guilt_kills";
    private static final String FORGIVENESS_KEY = "the_windowsjson_guilt_forgiveness";
    private static final String KARMA_KEY = "the_windowsjson_guilt_karma";
    private static final String PENDING_SPAWNS_KEY = "the_windowsjson_guilt_pending_spawns";
    private static final String MSG_DELAY_KEY = "the_windowsjson_guilt_msg_delay";
    private static final Random RANDOM = new Random();

    // ==========================================
    // CHAT DETECTION - "im sorry" = forgiveness
    // ==========================================
    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        // Lowercasing makes the match ignore case. Any message containing "im sorry" counts, even
        // inside longer text, but a spelling with an apostrophe does not match.
        String message = event.getMessage().getString().toLowerCase();

        if (message.contains("im sorry")) {
            // Grant 10 forgiveness charges
            int forgiveness = player.getPersistentData().m_128451_(FORGIVENESS_KEY);
            // Charges stack with no cap: two apologies before any kill give 20 forgiven kills.
            forgiveness += FORGIVENESS_PER_CHAT;
            player.getPersistentData().m_128405_(FORGIVENESS_KEY, forgiveness);

            // Server-side delay counter - 40 ticks (2s) before the response message is sent
            player.getPersistentData().m_128405_(MSG_DELAY_KEY, MESSAGE_DELAY_TICKS);
            TheWindowsjsonMod.LOGGER.info("[The_Windows.json] {} said 'Im sorry'. Forgiveness charges: {}. Delaying response...", player.m_36316_().getName(), forgiveness);
        }
    }

    // ==========================================
    // MOB KILL TRACKING - Forgiveness + Karma
    // ==========================================
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only deaths whose source resolves to a server player count toward any counter.
        Entity killer = event.getSource().m_7639_();
        if (!(killer instanceof ServerPlayer player))
            return; // Must be killed by a player
        if (event.getEntity() == player)
            return; // Ignore suicide
        if (event.getEntity() instanceof GuiltEntity)
            return; // Ignore killing a Guilt
        if (!(event.getEntity() instanceof LivingEntity))
            return;

        LivingEntity victim = event.getEntity();
        // Hostile mobs are excluded before the food and non-food checks, so a mob that is both is
        // never counted.
        if (victim instanceof Monster || victim instanceof Enemy)
            return; // Only peaceful mobs

        // --- Food-providing mobs: kills use up forgiveness or count towards Guilt ---
        boolean isFoodMob = victim instanceof Cow
                || victim instanceof Pig
                || victim instanceof Chicken
                || victim instanceof Sheep
                || victim instanceof Rabbit
                || victim instanceof MushroomCow;

        // --- Peaceful non-food mobs: killing gives karma ---
        boolean isNonFoodPeaceful = victim instanceof Horse
                || victim instanceof Donkey
                || victim instanceof Mule
                || victim instanceof Llama
                || victim instanceof Cat
                || victim instanceof Wolf
                || victim instanceof Ocelot
                || victim instanceof Bee
                || victim instanceof Fox
                || victim instanceof Turtle
                || victim instanceof Squid
                || victim instanceof Dolphin
                || victim instanceof Parrot
                || victim instanceof Panda
                || victim instanceof Villager;

        // The two lists share no type, so a kill feeds either the kill count or karma, never both.
        // Peaceful mobs on neither list change nothing.
        if (isFoodMob) {
            // Check forgiveness first
            int forgiveness = player.getPersistentData().m_128451_(FORGIVENESS_KEY);
            // Forgiveness is spent before counting, so a forgiven kill never advances the kill
            // count and never triggers a wave.
            if (forgiveness > 0) {
                player.getPersistentData().m_128405_(FORGIVENESS_KEY, forgiveness - 1);
                return; // Kill forgiven - not counted
            }

            // Count it as a kill
            int kills = player.getPersistentData().m_128451_(KILLS_KEY);
            kills++;
            player.getPersistentData().m_128405_(KILLS_KEY, kills);

            // Apply karma from past peaceful mob kills
            int karma = player.getPersistentData().m_128451_(KARMA_KEY);
            // Each karma point lowers the threshold by one, with a floor of 1. Karma 3 needs 7
            // kills, and karma 9 or more makes every unforgiven food kill start a wave.
            int effectiveRequiredKills = Math.max(1, REQUIRED_KILLS - karma);

            // Karma is read at check time, so karma gained midway applies to kills already
            // counted. With 6 kills and then karma 4, the next food kill starts a wave.
            if (kills >= effectiveRequiredKills) {
                // The pending count is overwritten, not added to. A wave reached while spawns are
                // still pending resets it to 3 instead of stacking.
                player.getPersistentData().m_128405_(PENDING_SPAWNS_KEY, SPAWNS_PER_WAVE);
                player.getPersistentData().m_128405_(KILLS_KEY, 0);
                TheWindowsjsonMod.LOGGER.info("[The_Windows.json] {} reached kill threshold. Queued {} Guilt spawns.", player.m_36316_().getName(), SPAWNS_PER_WAVE);
            }
        } else if (isNonFoodPeaceful) {
            // Karma penalty - permanently reduces kill threshold
            int karma = player.getPersistentData().m_128451_(KARMA_KEY);
            // Karma only grows; nothing here lowers it.
            karma++;
            player.getPersistentData().m_128405_(KARMA_KEY, karma);
            player.m_213846_(Component.m_237113_("\u00a77[\u00a7cGuilt\u00a77] \u00a7cYou killed an innocent creature. Your karma worsened. I will come sooner, and I will be closer."));
        }
        // Other peaceful mobs: no penalty/reward
    }

    // ==========================================
    // CHECK EVERY TICK
    // ==========================================
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs only in the END phase, so the countdown and spawns happen once per server tick
        // rather than twice.
        if (event.phase != TickEvent.Phase.END)
            return;

        MinecraftServer server = event.getServer();

        // The message countdown runs before the Guilt check, so it keeps ticking while a Guilt is
        // alive.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Server-side delay for forgiveness response message
            int msgDelay = player.getPersistentData().m_128451_(MSG_DELAY_KEY);
            // The value is decremented before the test. A stored 40 sends the message on the 40th
            // tick after the apology, and the stored value then stays 0.
            if (msgDelay > 0) {
                msgDelay--;
                if (msgDelay == 0) {
                    // The text says 10; it must stay in step with FORGIVENESS_PER_CHAT.
                    player.m_213846_(Component.m_237113_("\u00a77[\u00a7cGuilt\u00a77] \u00a7f...I hear you. The next 10 food animal kills will not summon me."));
                }
                player.getPersistentData().m_128405_(MSG_DELAY_KEY, msgDelay);
            }

            // Only spawn if no Guilt exists in the server
            if (existsAnyGuilt(server)) continue;

            // Process pending timed spawns
            int pendingSpawns = player.getPersistentData().m_128451_(PENDING_SPAWNS_KEY);
            if (pendingSpawns <= 0) continue;

            // A failed placement leaves the pending count unchanged, so the spawn is retried on
            // the next tick.
            if (spawnGuilt(player)) {
                player.getPersistentData().m_128405_(PENDING_SPAWNS_KEY, pendingSpawns - 1);
                // Returning ends the whole player loop, so players after this one skip their
                // message countdown on this tick.
                return; // Only spawn one per tick
            }
        }
    }

    /**
     * Any Guilt in any level counts, whoever it targets, so one player's wave holds back every
     * other player's. The cost grows with the number of loaded entities.
     */
    private static boolean existsAnyGuilt(MinecraftServer server) {
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof GuiltEntity) return true;
            }
        }
        return false;
    }

    // ==========================================
    // THE SPAWNER - finds safe spot near player
    // ==========================================
    private static boolean spawnGuilt(ServerPlayer player) {
        // Rechecked here so this method on its own never places a second Guilt.
        if (existsAnyGuilt(player.f_8924_)) return false;

        ServerLevel level = player.m_284548_();

        // Apply karma reduction to spawn distances
        // Base: min 10, max 15. Each karma point reduces both by 1.
        // At karma 2, distance is 8-13 instead of 10-15.
        // At karma 5, distance is 5-10 - very close range.
        int karma = player.getPersistentData().m_128451_(KARMA_KEY);
        // The floors keep the span positive. Past karma 8 the minimum stays 2 and the maximum
        // shrinks to 4 by karma 11, so the maximum always exceeds the minimum by at least 2.
        double effectiveMinDist = Math.max(2.0, MIN_SPAWN_DISTANCE - karma);
        double effectiveMaxDist = Math.max(4.0, SPAWN_RADIUS - karma);

        // Try up to 20 times to find a valid spawn position
        for (int attempt = 0; attempt < 20; attempt++) {
            // Random angle around the player
            double angle = RANDOM.nextDouble() * Math.PI * 2.0;
            // Distance is uniform in [min, max); at karma 0 that is 10 up to 15 blocks.
            double distance = effectiveMinDist + (RANDOM.nextDouble() * (effectiveMaxDist - effectiveMinDist));

            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;

            // Make sure chunk is loaded
            if (!level.m_7232_((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4)) continue;

            // Find the top solid block at that X/Z
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x), (int) Math.floor(z));
            // A height at or below the bottom of the world gives no place to stand, so that
            // attempt is skipped.
            if (y <= level.m_141937_()) continue;

            // Create and spawn the Guilt
            GuiltEntity guilt = TheWindowsjsonModEntities.GUILT.get().m_20615_(level);
            // A null entity does not abort; the loop tries the next position.
            if (guilt != null) {
                // Y comes straight from the heightmap
                guilt.m_7678_(Math.floor(x) + 0.5, y, Math.floor(z) + 0.5, RANDOM.nextFloat() * 360f, 0);
                
                guilt.setTargetPlayer(player);
                level.m_7967_(guilt);

                // Logs the raw x and z, not the block-centred position used for placement.
                TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Guilt spawned near {} at {}, {}, {}", player.m_36316_().getName(), x, y, z);
                return true;
            }
        }

        return false; // Couldn't find a safe spawn spot this tick
    }

    /**
     * Logs that a Guilt has disappeared.
     */
    public static void notifyGuiltDisappeared() {
        // This only logs. The tick handler starts the next pending spawn once no Guilt remains
        // anywhere.
        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Guilt disappeared. Checking for next wave spawn...");
    }
}
