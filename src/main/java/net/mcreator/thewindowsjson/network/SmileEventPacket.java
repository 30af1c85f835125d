/*
 * Payload-less message that starts SmileClientEvent on the receiving side, deferred to the main
 * game thread. Nothing is written or read, so the empty constructor and empty encoder are the
 * whole codec. registerMessage adds it to the mod channel during common setup.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.client.SmileClientEvent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SmileEventPacket {
	public SmileEventPacket() {
	}

	public SmileEventPacket(FriendlyByteBuf buffer) {
	}

	public static void buffer(SmileEventPacket message, FriendlyByteBuf buffer) {
	}

	public static void handler(SmileEventPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Called inside enqueueWork because the network thread is not the main game thread.
			SmileClientEvent.start();
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(SmileEventPacket.class, SmileEventPacket::buffer, SmileEventPacket::new, SmileEventPacket::handler);
	}
}
