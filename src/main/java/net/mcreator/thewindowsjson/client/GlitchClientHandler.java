/*
 * Drives a client-side glitch effect: startGlitch arms shared static state, the client tick
 * handler advances a tick counter and swaps the shown message at random intervals, and the GUI
 * overlay and camera handlers read that state on each call to draw flickering layers and jitter
 * the view. Nothing runs until startGlitch sets the active flag, and stopGlitch turns every
 * handler off at once. All state is static, so there is one glitch per client, and a second
 * startGlitch call simply restarts the counters with a new message.
 */
package net.mcreator.thewindowsjson.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson", value = Dist.CLIENT)
public class GlitchClientHandler {

    private static boolean isGlitchActive = false;
    private static String currentMessage = "ERROR";
    /**
     * Counts ticks since startGlitch; the overlay tests it modulo 8 and modulo 6 to decide which
     * layers are shown.
     */
    private static int tickCounter = 0;
    /**
     * Ticks left until the message is replaced by a random entry of CREEPY_MESSAGES.
     */
    private static int textChangeTimer = 0;
    private static final Random RANDOM = new Random();
    
    private static final String[] CREEPY_MESSAGES = {
        "I HATE YOU", "DELETE THE WORLD", "I FOUND YOU", "DONT RUN", 
        "AAA", ":))))))", "HAHAHAHAHAHAH", "FATAL EXCEPTION", "SYSTEM FAILURE", "ERROR 404"
    };

    public static void startGlitch(String initialMessage) {
        isGlitchActive = true;
        currentMessage = initialMessage;
        tickCounter = 0;
        // The first swap comes after 20 to 59 ticks, since nextInt(40) yields 0 to 39.
        textChangeTimer = 20 + RANDOM.nextInt(40);
    }

    public static void stopGlitch() {
        isGlitchActive = false;
        currentMessage = "";
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick advances the timers once rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        
        if (isGlitchActive) {
            tickCounter++;
            textChangeTimer--;

            // Uses <= so a timer that has passed zero still triggers; the new delay is again 20 to
            // 59 ticks, and the same message can be picked twice in a row.
            if (textChangeTimer <= 0) {
                currentMessage = CREEPY_MESSAGES[RANDOM.nextInt(CREEPY_MESSAGES.length)];
                textChangeTimer = 20 + RANDOM.nextInt(40);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {
        if (!isGlitchActive) return;

        PoseStack poseStack = event.getGuiGraphics().m_280168_();
        int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
        int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();

        // The dark backdrop appears when tickCounter % 8 is 0 to 4, so on 5 of every 8 ticks,
        // which makes it blink.
        if (tickCounter % 8 < 5) { 
            poseStack.m_85836_();

            // Each axis gets an offset between -3 and 3, rolled again on every call.
            float bgShakeX = (RANDOM.nextFloat() - 0.5f) * 6.0f;
            float bgShakeY = (RANDOM.nextFloat() - 0.5f) * 6.0f;
            poseStack.m_252880_(bgShakeX, bgShakeY, 0);

            // Alpha of 120 to 219 sits in the top byte with zero colour bits, so the black changes
            // darkness from call to call.
            int alpha = 120 + RANDOM.nextInt(100);
            int bgColor = (alpha << 24);
            
            // Reaches 50 past every edge so the shifted backdrop never leaves a bare strip along
            // the side of the screen.
            event.getGuiGraphics().m_280509_(-50, -50, screenWidth + 50, screenHeight + 50, bgColor);
            
            poseStack.m_85849_();
        }

        // The red box shows when tickCounter % 6 is 0 to 3; because its period differs from the
        // other layers, they fall in and out of step.
        if (tickCounter % 6 < 4) {
            poseStack.m_85836_();
            
            int rectWidth = 240;
            int rectHeight = 50;
            // Centered: on a 480 by 270 screen the box spans x 120 to 360 and y 110 to 160.
            int rectX = (screenWidth - rectWidth) / 2;
            int rectY = (screenHeight - rectHeight) / 2;
            
            event.getGuiGraphics().m_280509_(rectX, rectY, rectX + rectWidth, rectY + rectHeight, 0xDDFF0000);

            int borderColor = 0xFF000000;
            // The 2-pixel border is made of four strips around the box, so the red fill is never
            // painted over.
            event.getGuiGraphics().m_280509_(rectX - 2, rectY - 2, rectX + rectWidth + 2, rectY, borderColor); // Top
            event.getGuiGraphics().m_280509_(rectX - 2, rectY + rectHeight, rectX + rectWidth + 2, rectY + rectHeight + 2, borderColor); // Bottom
            event.getGuiGraphics().m_280509_(rectX - 2, rectY, rectX, rectY + rectHeight, borderColor); // Left
            event.getGuiGraphics().m_280509_(rectX + rectWidth, rectY, rectX + rectWidth + 2, rectY + rectHeight, borderColor); // Right

            poseStack.m_85849_();
        }

        // Text shows on 6 of every 8 ticks, so when tickCounter % 8 is 5 it appears without the
        // backdrop.
        if (tickCounter % 8 < 6) { 
            poseStack.m_85836_();
            float scale = 2.0f;
            poseStack.m_85841_(scale, scale, 1.0f); 
            
            Component text = Component.m_237113_(currentMessage);
            int textWidth = Minecraft.m_91087_().f_91062_.m_92852_(text);
            // Centering is done in the doubled space by dividing the screen size by the scale
            // first: a 480-wide screen and 40-wide text give x = (240 - 40) / 2 = 100, which lands
            // at screen x 200.
            int x = (int)((screenWidth / scale - textWidth) / 2);
            // 9 is used as the text height both here and for the black plate drawn behind the
            // text.
            int y = (int)((screenHeight / scale - 9) / 2);
            int padding = 3;
            int textHeight = 9;
            event.getGuiGraphics().m_280509_(x - padding, y - padding, x + textWidth + padding, y + textHeight + padding, 0xFF000000);

            event.getGuiGraphics().m_280614_(Minecraft.m_91087_().f_91062_, text, x, y, 0xFF3333, true);
            
            poseStack.m_85849_();
        }
    }

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        if (!isGlitchActive) return;

        float shakeIntensity = 1.2f;
        // Each angle gets its own offset of -0.6 to 0.6, added to the value already computed for
        // the frame.
        float shakePitch = (RANDOM.nextFloat() - 0.5f) * shakeIntensity;
        float shakeYaw = (RANDOM.nextFloat() - 0.5f) * shakeIntensity;
        float shakeRoll = (RANDOM.nextFloat() - 0.5f) * shakeIntensity;
        
        event.setPitch(event.getPitch() + shakePitch);
        event.setYaw(event.getYaw() + shakeYaw);
        event.setRoll(event.getRoll() + shakeRoll);
    }
}
