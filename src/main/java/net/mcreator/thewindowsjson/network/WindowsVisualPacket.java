/*
 * Carries two ints, an effect id and a tick count, across the mod's network channel. buffer writes
 * them and the FriendlyByteBuf constructor reads them back. handler queues
 * WindowsVisualClient.trigger onto the receiving side's main thread. Common setup hands all three
 * to TheWindowsjsonMod.addNetworkMessage.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.system.WindowsVisualClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WindowsVisualPacket {
	private final int effect;
	private final int ticks;

	public WindowsVisualPacket(int effect, int ticks) {
		this.effect = effect;
		this.ticks = ticks;
	}

	/**
	 * Reads effect and then ticks, the same order in which buffer writes them; changing only one
	 * side swaps or corrupts the values.
	 */
	public WindowsVisualPacket(FriendlyByteBuf buffer) {
		this.effect = buffer.readInt();
		this.ticks = buffer.readInt();
	}

	public static void buffer(WindowsVisualPacket message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.effect);
		buffer.writeInt(message.ticks);
	}

	public static void handler(WindowsVisualPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is queued rather than run here because Forge calls packet handlers on the
		// network thread, not the game thread.
		context.enqueueWork(() -> {
			WindowsVisualClient.trigger(message.effect, message.ticks);
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(WindowsVisualPacket.class, WindowsVisualPacket::buffer, WindowsVisualPacket::new, WindowsVisualPacket::handler);
	}
}
