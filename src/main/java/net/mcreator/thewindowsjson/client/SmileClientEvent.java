/*
 * Runs a timed scare in two phases: start plays a sound and hands the player a message, then for
 * 100 ticks the tick handler sends random lines on every other tick while the render and camera
 * handlers draw a pulsing red tint with shaking text and jitter the view. A 15-tick solid black
 * phase follows before everything resets. The active and blackScreen flags pick the phase and are
 * never both true, and start does nothing while either is set, so a running event cannot be
 * restarted.
 */
package net.mcreator.thewindowsjson.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson", value = Dist.CLIENT)
public class SmileClientEvent {

    private static boolean active = false;
    private static boolean blackScreen = false;
    private static int timer = 0;
    
    private static final int EVENT_DURATION = 100; 
    private static final int BLACK_SCREEN_DURATION = 15;
    /**
     * Counts ticks of the black phase; it is reset to 0 both when that phase begins and when it
     * ends.
     */
    private static int blackTimer = 0;

    private static final Random RANDOM = new Random();

    private static final ResourceLocation SMILE_SOUND_LOCATION =
            new ResourceLocation("the_windowsjson", "horror_smile_sound");

    public static void start() {
        if (active || blackScreen) return; 
        
        active = true;
        blackScreen = false;
        timer = 0;
        blackTimer = 0;

        Minecraft minecraft = Minecraft.m_91087_();

        // Each step checks its own client field, so a missing one skips only that effect.
        if (minecraft.m_91106_() != null) {
            SoundEvent smileSound = SoundEvent.m_262824_(SMILE_SOUND_LOCATION);
            minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(smileSound, 1.0f, 1.0f));
        }

        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_213846_(Component.m_237113_("ARE YOU HAVING FUN?"));
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!active && !blackScreen) return;

        // The black phase returns early, so timer keeps its last value and no messages go out.
        if (blackScreen) {
            blackTimer++;
            if (blackTimer >= BLACK_SCREEN_DURATION) {
                blackScreen = false;
                blackTimer = 0;

                Minecraft minecraft = Minecraft.m_91087_();
                if (minecraft.f_91065_ != null) {
                    minecraft.f_91065_.m_93076_().m_93795_(false);
                }
            }
            return;
        }

        timer++;

        // Messages go out on even ticks, 50 of them over the 100-tick phase; picks are
        // independent, so lines can repeat.
        if (timer % 2 == 0) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ != null) {

                String[] messages = {
                        "ARE YOU HAVING FUN?", 
                        "DON'T BLINK.", 
                        "LOOK AT ME.", 
                        "HAHAHAHA", 
                        "KEEP YOUR EYES OPEN.", 
                        "SMILE.", 
                        "FUN FUN FUN",
                        "DON'T LOOK AWAY.",
                        "KEEP SMILING.",
                        "SMILE.",
                        "FUN :) FUN :) FUN :)",
                        "STILL SMILING?",
                        "LOOK CLOSER.",
                        "I SEE YOU.",
                        ":)",
                        ":D",
                        "YOU SHOULDN'T HAVE LOOKED.",
                        "YOU CANNOT STOP.",
                        "KEEP LOOKING.",
                        "ARE YOU HAPPY?",
                        "YOU SAW ME.",
                        "YOU LOOK HAPPY.",
                        "IS THIS FUN?"
                };
                String message = messages[RANDOM.nextInt(messages.length)];
                minecraft.f_91074_.m_213846_(Component.m_237113_(message));
            }
        }

        // The switch comes after the 100th tick's message; the black phase uses >= and so ends on
        // its 15th tick.
        if (timer >= EVENT_DURATION) {
            active = false;
            blackScreen = true;
            blackTimer = 0;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!active && !blackScreen) return;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.m_91268_() == null) return;

        GuiGraphics graphics = event.getGuiGraphics();
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();

        if (blackScreen) {
            graphics.m_280509_(0, 0, width, height, 0xFF000000);
            return;
        }

        // Tint opacity pulses between 0.095 and 0.165, giving alpha of about 24 to 42; timer 2
        // gives sin(1.6) ≈ 0.9996, intensity ≈ 0.165 and alpha 42.
        float intensity = 0.13F + (float) Math.sin(timer * 0.8) * 0.035F;
        int alpha = Math.max(0, Math.min(255, (int) (intensity * 255)));
        // Alpha goes in the top byte over pure red, so only the opacity of the same red changes.
        int redOverlay = (alpha << 24) | 0xFF0000;
        graphics.m_280509_(0, 0, width, height, redOverlay);
        
        // The timer changes once per tick, so the text is present for one tick and gone for the
        // next, with a new shake offset on each call in between.
        if (timer % 2 == 0) {
            String text;

            // Only even timers reach this point, so each branch covers a single value of timer %
            // 10: 0 SMILE., 2 LOOK AT ME., 4 FUN FUN FUN, 6 DON'T BLINK., 8 ARE YOU HAPPY?.
            if (timer % 10 < 2) {
                text = "SMILE.";
            } else if (timer % 10 < 4) {
                text = "LOOK AT ME.";
            } else if (timer % 10 < 6) {
                text = "FUN FUN FUN";
            } else if (timer % 10 < 8) {
                text = "DON'T BLINK.";
            } else {
                text = "ARE YOU HAPPY?";
            }
            
            int textWidth = minecraft.f_91062_.m_92895_(text);
            // Offsets run from -7 to 7 pixels on each axis.
            int shakeX = RANDOM.nextInt(15) - 7;
            int shakeY = RANDOM.nextInt(15) - 7;

            int x = (width - textWidth) / 2 + shakeX;
            int y = height / 2 - 20 + shakeY;

            // A black copy 3 pixels down and right is drawn first, so the white text lands on top
            // of it.
            graphics.m_280056_(minecraft.f_91062_, text, x + 3, y + 3, 0xFF000000, false);

            graphics.m_280056_(minecraft.f_91062_, text, x, y, 0xFFFFFFFF, true);
        }
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Only the red phase shakes the view; the black phase leaves the camera alone.
        if (!active) return;

        // Shake amplitude swings between 0.5 and 4.5 as the timer advances, and roll gets half the
        // amplitude of yaw and pitch.
        float shake = 2.5F + (float) Math.sin(timer * 1.7) * 2.0F;

        float randomYaw = (RANDOM.nextFloat() - 0.5F) * shake;
        float randomPitch = (RANDOM.nextFloat() - 0.5F) * shake;
        float randomRoll = (RANDOM.nextFloat() - 0.5F) * shake * 0.5F;

        event.setYaw(event.getYaw() + randomYaw);
        event.setPitch(event.getPitch() + randomPitch);
        event.setRoll(event.getRoll() + randomRoll);
    }
}
