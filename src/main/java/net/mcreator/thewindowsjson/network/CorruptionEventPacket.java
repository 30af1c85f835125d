/*
 * Carries one int event type to the receiving side, which passes it to
 * CorruptionEventClient.handle on the main thread. The int is the only field written and read, so
 * any value arrives unchanged, and what it means is up to the handler.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.client.CorruptionEventClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CorruptionEventPacket {
	private final int type;

	public CorruptionEventPacket(int type) {
		this.type = type;
	}

	/**
	 * Must read exactly what buffer writes, one int, or the decode goes out of step with the
	 * encode.
	 */
	public CorruptionEventPacket(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
	}

	public static void buffer(CorruptionEventPacket message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
	}

	public static void handler(CorruptionEventPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// The type comes from the final field of the decoded message, so the deferred lambda
			// sees the value that was read.
			CorruptionEventClient.handle(message.type);
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(CorruptionEventPacket.class, CorruptionEventPacket::buffer, CorruptionEventPacket::new, CorruptionEventPacket::handler);
	}
}
