/*
 * Shows a full-screen texture over the GUI for a fixed number of client ticks after trigger is
 * called. trigger sets the flag and the countdown, the tick handler lowers the countdown at each
 * tick end and clears the flag at zero, and the render handler draws the image at the scaled
 * window size while both are live. Calling trigger again during a run restarts the full countdown.
 */
package net.mcreator.thewindowsjson.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_windowsjson",
   bus = Mod.EventBusSubscriber.Bus.FORGE,
   value = {Dist.CLIENT}
)
public class ScreamerOverlay {

    private static final ResourceLocation SCREAMER_TEXTURE = new ResourceLocation("the_windowsjson", "textures/gui/screamer.png");

    // 40000 ticks, which at the usual 20 ticks per second is about 33 minutes.
    private static final int SCREAMER_DURATION_TICKS = 40000;

    private static boolean showScreamer = false;
    private static int screamerTicksLeft = 0;

    public static void trigger() {
        showScreamer = true;
        screamerTicksLeft = SCREAMER_DURATION_TICKS;
        TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Screamer triggered for {} ticks.", SCREAMER_DURATION_TICKS);
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiEvent.Post event) {
        if (!showScreamer || screamerTicksLeft <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Drawing is skipped while no player or level is set, but the tick handler keeps counting
        // down regardless.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();

        // Blending is enabled around the draw so that transparent pixels in the image let the game
        // show through.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        graphics.m_280163_(SCREAMER_TEXTURE, 0, 0, 0.0f, 0.0f, screenWidth, screenHeight, screenWidth, screenHeight);

        RenderSystem.disableBlend();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !showScreamer) {
            return;
        }

        screamerTicksLeft--;

        if (screamerTicksLeft <= 0) {
            showScreamer = false;
            // Reset to zero so the state matches one that was never triggered.
            screamerTicksLeft = 0;
            TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Screamer finished.");
        }
    }
}
