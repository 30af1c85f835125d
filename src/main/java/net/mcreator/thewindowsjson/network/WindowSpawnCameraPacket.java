/*
 * Carries an entity id and three flags (lock camera, start animation, chase shake) to the
 * receiving side, where the whole message goes to WindowSpawnClient.handle on the main thread. The
 * getters give that handler the four fields; this class acts on none of them itself.
 */
package net.mcreator.thewindowsjson.network;

import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.client.WindowSpawnClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WindowSpawnCameraPacket {
	private final int entityId;
	private final boolean lockCamera;
	private final boolean startAnimation;
	private final boolean chaseShake;

	public WindowSpawnCameraPacket(int entityId, boolean lockCamera, boolean startAnimation, boolean chaseShake) {
		this.entityId = entityId;
		this.lockCamera = lockCamera;
		this.startAnimation = startAnimation;
		this.chaseShake = chaseShake;
	}

	/**
	 * Reads the int, then the three booleans in the order buffer writes them; swapping any two
	 * would hand the flags to the wrong fields.
	 */
	public WindowSpawnCameraPacket(FriendlyByteBuf buffer) {
		this.entityId = buffer.readInt();
		this.lockCamera = buffer.readBoolean();
		this.startAnimation = buffer.readBoolean();
		this.chaseShake = buffer.readBoolean();
	}

	public static void buffer(WindowSpawnCameraPacket message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.entityId);
		buffer.writeBoolean(message.lockCamera);
		buffer.writeBoolean(message.startAnimation);
		buffer.writeBoolean(message.chaseShake);
	}

	public int getEntityId() {
		return entityId;
	}

	public boolean isLockCamera() {
		return lockCamera;
	}

	public boolean isStartAnimation() {
		return startAnimation;
	}

	public boolean isChaseShake() {
		return chaseShake;
	}

	public static void handler(WindowSpawnCameraPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// The decoded message is passed whole, so the client handler reads the flags through
			// the getters above.
			WindowSpawnClient.handle(message);
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(WindowSpawnCameraPacket.class, WindowSpawnCameraPacket::buffer, WindowSpawnCameraPacket::new, WindowSpawnCameraPacket::handler);
	}
}
