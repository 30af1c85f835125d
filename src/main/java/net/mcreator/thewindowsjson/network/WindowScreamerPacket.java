/*
 * Payload-less message that calls ScreamerOverlay.trigger() on the receiving side. Encoder and
 * buffer constructor are empty, so the message's arrival is the whole signal. The handler defers
 * the call to the main thread and marks the packet handled at once.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.client.ScreamerOverlay;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WindowScreamerPacket {
	public WindowScreamerPacket() {
	}

	public WindowScreamerPacket(FriendlyByteBuf buffer) {
	}

	public static void buffer(WindowScreamerPacket message, FriendlyByteBuf buffer) {
	}

	public static void handler(WindowScreamerPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Deferred through enqueueWork so the overlay is triggered on the main game thread.
			ScreamerOverlay.trigger();
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(WindowScreamerPacket.class, WindowScreamerPacket::buffer, WindowScreamerPacket::new, WindowScreamerPacket::handler);
	}
}
