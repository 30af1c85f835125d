/*
 * After the title screen has finished drawing, paints a custom texture across the whole scaled
 * window, covering everything drawn before it. Each child of the screen that implements Renderable
 * is then called again with the event's mouse position and partial tick. Other screens are skipped
 * at the first check.
 */
package net.mcreator.thewindowsjson.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    modid = "the_windowsjson",
    bus = Mod.EventBusSubscriber.Bus.FORGE,
    value = Dist.CLIENT
)
public class TitleScreenBackgroundHandler {

    private static final ResourceLocation CUSTOM_BACKGROUND = 
            new ResourceLocation("the_windowsjson", "textures/gui/custom_background.png");

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // Every other screen is returned from untouched.
        if (!(event.getScreen() instanceof TitleScreen)) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
        int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
        guiGraphics.m_280163_(CUSTOM_BACKGROUND, 0, 0, 0.0f, 0.0f, screenWidth, screenHeight, screenWidth, screenHeight);
        // The menu's widgets stay on top of the background
        event.getScreen().m_6702_().forEach(widget -> {
            // Children that do not implement Renderable are skipped, so they stay hidden under the
            // texture.
            if (widget instanceof Renderable renderable)
                renderable.m_88315_(guiGraphics, event.getMouseX(), event.getMouseY(), event.getPartialTick());
        });

    }
}
