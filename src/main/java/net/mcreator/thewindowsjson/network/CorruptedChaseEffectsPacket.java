/*
 * Payload-less network message whose arrival makes the receiving side run
 * CorruptedClientEffects.start() on its main thread. The buffer-reading constructor and the
 * encoder are both empty, so encode and decode stay matched with nothing on the wire.
 * registerMessage adds it to the mod channel during common setup.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.client.CorruptedClientEffects;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CorruptedChaseEffectsPacket {
	public CorruptedChaseEffectsPacket() {
	}

	public CorruptedChaseEffectsPacket(FriendlyByteBuf buffer) {
	}

	public static void buffer(CorruptedChaseEffectsPacket message, FriendlyByteBuf buffer) {
	}

	public static void handler(CorruptedChaseEffectsPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork moves the start onto the main game thread, because network handlers run off
		// it; the handled flag is set right away.
		context.enqueueWork(() -> {
			CorruptedClientEffects.start();
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(CorruptedChaseEffectsPacket.class, CorruptedChaseEffectsPacket::buffer, CorruptedChaseEffectsPacket::new, CorruptedChaseEffectsPacket::handler);
	}
}
