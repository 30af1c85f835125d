/*
 * Once the title screen has been built, removes every button whose label exactly matches a quit
 * caption in Russian or in English.
 */
package net.mcreator.thewindowsjson.client;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    modid = "the_windowsjson",
    bus = Mod.EventBusSubscriber.Bus.FORGE,
    value = Dist.CLIENT
)
public class TitleScreenHandler {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof TitleScreen)) return;
        // The list is copied first because removeListener changes the original while the stream is
        // still walking it.
        List.copyOf(event.getListenersList()).stream().filter(widget -> {
            if (widget instanceof Button b) {
                String text = b.m_6035_().getString();
                // Matching is on exact label text, so a button in any other language or with other
                // wording stays in place.
                return text.equals("Выйти из игры")
                    || text.equals("Quit")
                    || text.equals("Quit Game");
            }
            return false;
        }).forEach(event::removeListener);
    }
}
