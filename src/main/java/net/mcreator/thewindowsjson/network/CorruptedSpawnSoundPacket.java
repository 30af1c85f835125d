/*
 * Payload-less message that makes the receiving client play one of five registered corrupted
 * sounds, picked at random. The handler defers to the main thread, looks the sound up in the Forge
 * registry and plays it through m_91106_() only when both the sound and f_91074_ are present.
 */
package net.mcreator.thewindowsjson.network;

import java.util.Random;
import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CorruptedSpawnSoundPacket {
	/**
	 * One Random shared by every handled message rather than a new one per packet.
	 */
	private static final Random RANDOM = new Random();

	public CorruptedSpawnSoundPacket() {
	}

	public CorruptedSpawnSoundPacket(FriendlyByteBuf buffer) {
	}

	public static void buffer(CorruptedSpawnSoundPacket message, FriendlyByteBuf buffer) {
	}

	public static void handler(CorruptedSpawnSoundPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Minecraft minecraft = Minecraft.m_91087_();
			// nextInt(5) gives 0 to 4, so index is 1 to 5 and the id runs from corrupted_1 to
			// corrupted_5 in the the_windowsjson namespace.
			int index = 1 + RANDOM.nextInt(5);
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_windowsjson", "corrupted_" + index));
			// A missing registry entry gives null and nothing plays; when f_91074_ is null the
			// sound is skipped as well.
			if (sound != null && minecraft.f_91074_ != null)
				minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(sound, 1.0F));
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(CorruptedSpawnSoundPacket.class, CorruptedSpawnSoundPacket::buffer, CorruptedSpawnSoundPacket::new, CorruptedSpawnSoundPacket::handler);
	}
}
