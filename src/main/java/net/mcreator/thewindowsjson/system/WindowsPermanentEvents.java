/*
 * Spawns red dust particles around the local player on the client while level.m_46471_() is true,
 * driven from client END ticks. The server tick handler and the two guards, initializeClient and
 * WindowsPermanentResourcePack.ensureLoaded, only check phase or flip flags. The three switches
 * are constant true, so red rain depends only on that level check.
 */
package net.mcreator.thewindowsjson.system;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WindowsPermanentEvents {

    /**
     * Shared by every particle spawn, so all ticks draw from one sequence.
     */
    private static final Random RANDOM = new Random();

    private static final boolean CLASSIC_RESOURCE_PACK = true;
    private static final boolean RED_RAIN = true;
    private static final boolean BROKEN_SUN = true;

    /**
     * Three particles per tick, spread over a 32 x 32 square centred on the player and 8 to 14
     * blocks above.
     */
    private static final int RED_RAIN_PARTICLES_PER_TICK = 3;
    private static final int RAIN_RADIUS = 16;
    private static final int RAIN_HEIGHT = 8;

    @OnlyIn(Dist.CLIENT)
    private static boolean initialized = false;

    @OnlyIn(Dist.CLIENT)
    public static void initializeClient() {
        // Repeat calls return at once, so only the first sets the flag.
        if (initialized) return;
        initialized = true;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Returns on the start phase; the end phase also returns without doing anything else.
        if (event.phase != TickEvent.Phase.END) return;
    }

    @OnlyIn(Dist.CLIENT)
    @Mod.EventBusSubscriber(modid = "the_windowsjson", value = Dist.CLIENT,
            bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ClientEvents {

        /**
         * Counts client END ticks that had both the level and the player set.
         */
        private static long clientTickCounter = 0;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft minecraft = Minecraft.m_91087_();
            // Both must be set before level and player fields are read below.
            if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) return;

            ClientLevel level = minecraft.f_91073_;
            clientTickCounter++;

            if (RED_RAIN && level.m_46471_()) {
                spawnRedRain(level, minecraft);
            }
        }

        private static void spawnRedRain(ClientLevel level, Minecraft minecraft) {
            // Repeats the player check, so the method is safe to call on its own.
            if (minecraft.f_91074_ == null) return;

            for (int i = 0; i < RED_RAIN_PARTICLES_PER_TICK; i++) {
                // nextDouble * 32 - 16 gives an offset of -16..16 on each horizontal axis.
                double x = minecraft.f_91074_.m_20185_() + RANDOM.nextDouble() * RAIN_RADIUS * 2 - RAIN_RADIUS;
                double z = minecraft.f_91074_.m_20189_() + RANDOM.nextDouble() * RAIN_RADIUS * 2 - RAIN_RADIUS;
                double y = minecraft.f_91074_.m_20186_() + RAIN_HEIGHT + RANDOM.nextDouble() * 6;

                // Pure red colour at scale 1.15. The velocity below is only -0.35 on y, so
                // particles move straight down.
                DustParticleOptions redDust = new DustParticleOptions(
                        new Vector3f(1.0F, 0.0F, 0.0F),
                        1.15F
                );

                // level.addParticle(...) = ClientLevel.m_7106_(...)
                level.m_7106_(
                        redDust,
                        x,
                        y,
                        z,
                        0.0,
                        -0.35,
                        0.0
                );
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class WindowsPermanentResourcePack {

        /**
         * Set only once a Minecraft instance exists, so a call made before that returns early and
         * retries next time.
         */
        private static boolean loaded = false;

        public static void ensureLoaded() {
            if (loaded) return;

            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft == null) return;

            loaded = true;
        }
    }
}
