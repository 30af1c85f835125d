/*
 * Opens a ScaryErrorScreen carrying the data string only when both checked client fields are set;
 * the type argument is never read, so every event type acts the same.
 */
package net.mcreator.thewindowsjson.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   value = {Dist.CLIENT},
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class PCInteractionHandler {

    public static void handleEvent(int type, String data) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null && mc.f_91074_ != null) {
            mc.m_6937_(() -> mc.m_91152_(new ScaryErrorScreen(data)));
        }
    }
}
