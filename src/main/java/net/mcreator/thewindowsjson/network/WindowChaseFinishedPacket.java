/*
 * Reports that a chase has ended for the entity with the given id, passing the sending player and
 * that id to WindowSpawnSystem.finishChase on the main thread. The id is the single int on the
 * wire, written and read in matching order.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.system.WindowSpawnSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WindowChaseFinishedPacket {
	private final int entityId;

	public WindowChaseFinishedPacket(int entityId) {
		this.entityId = entityId;
	}

	public WindowChaseFinishedPacket(FriendlyByteBuf buffer) {
		this.entityId = buffer.readInt();
	}

	public static void buffer(WindowChaseFinishedPacket message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.entityId);
	}

	public static void handler(WindowChaseFinishedPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// context.getSender() is the player who sent the message, which Forge provides only
			// for messages received on the server; finishChase gets that player together with the
			// decoded id.
			WindowSpawnSystem.finishChase(context.getSender(), message.entityId);
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(WindowChaseFinishedPacket.class, WindowChaseFinishedPacket::buffer, WindowChaseFinishedPacket::new, WindowChaseFinishedPacket::handler);
	}
}
