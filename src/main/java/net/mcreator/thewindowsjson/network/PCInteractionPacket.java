/*
 * Carries an int event type and a string to the receiving side, where
 * PCInteractionHandler.handleEvent gets both on the main thread. The int is encoded before the
 * string and decoded in the same order. The class only moves the pair; what they mean is up to the
 * handler.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.client.PCInteractionHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PCInteractionPacket {
	private final int type;
	private final String data;

	public PCInteractionPacket(int type, String data) {
		this.type = type;
		this.data = data;
	}

	/**
	 * Field order here must mirror buffer, int first and then the string, or the values land in
	 * the wrong fields.
	 */
	public PCInteractionPacket(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.data = buffer.m_130277_();
	}

	public static void buffer(PCInteractionPacket message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.m_130070_(message.data);
	}

	public static void handler(PCInteractionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Runs inside enqueueWork so the handler is called on the main game thread, not the
			// network thread.
			PCInteractionHandler.handleEvent(message.type, message.data);
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(PCInteractionPacket.class, PCInteractionPacket::buffer, PCInteractionPacket::new, PCInteractionPacket::handler);
	}
}
