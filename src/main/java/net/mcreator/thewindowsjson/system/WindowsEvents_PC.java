/*
 * Picks one of six fixed messages at random on each call and sends it to the given player in a
 * PCInteractionPacket with code 1.
 */
package net.mcreator.thewindowsjson.system;

import java.util.Random;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.network.PCInteractionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public final class WindowsEvents_PC {

    private WindowsEvents_PC() {}

    private static final String[] SCARY_MESSAGES = {
        "Delete The World",
        "Hello :)",
        "I HATE YOU",
        "WINDOW",
        "FATAL ERROR: SOUL_CORRUPTION",
        "YOU CANNOT ESCAPE"
    };

    public static void execute(int id, ServerPlayer p) {
        // A new Random is created on every call rather than kept in a field.
        Random random = new Random();
        String message = SCARY_MESSAGES[random.nextInt(SCARY_MESSAGES.length)];

        TheWindowsjsonMod.PACKET_HANDLER.send(
            PacketDistributor.PLAYER.with(() -> p),
            new PCInteractionPacket(1, message)
        );
    }
}
