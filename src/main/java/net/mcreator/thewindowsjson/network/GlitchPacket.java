/*
 * Sends a string and a start flag that drive client-side glitch effects. With start set, the
 * string goes to GlitchClientHandler.startGlitch; without it, the string is read as a command that
 * freezes the camera, starts flashing titles, or stops the glitch. The nested ClientEffects keeps
 * static countdowns that the client tick lowers, and its camera and overlay listeners act only
 * while those are above zero.
 */
package net.mcreator.thewindowsjson.network;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;
import java.util.function.Supplier;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.client.GlitchClientHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GlitchPacket {
	private final String message;
	private final boolean start;

	public GlitchPacket(String message, boolean start) {
		this.message = message;
		this.start = start;
	}

	public GlitchPacket(FriendlyByteBuf buffer) {
		// Decode order, string then boolean, must mirror buffer.
		this.message = buffer.m_130277_();
		this.start = buffer.readBoolean();
	}

	public static void buffer(GlitchPacket message, FriendlyByteBuf buffer) {
		buffer.m_130070_(message.message);
		buffer.writeBoolean(message.start);
	}

	public static void handler(GlitchPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// With start false, any string other than the two command names stops the glitch, an
			// empty one included.
			if (message.start)
				GlitchClientHandler.startGlitch(message.message);
			else if ("FREEZE_CAMERA".equals(message.message))
				ClientEffects.freezeCamera();
			else if ("CHAOS_TITLES_START".equals(message.message))
				ClientEffects.startChaosTitles();
			else
				GlitchClientHandler.stopGlitch();
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheWindowsjsonMod.addNetworkMessage(GlitchPacket.class, GlitchPacket::buffer, GlitchPacket::new, GlitchPacket::handler);
	}

	/**
	 * Subscribed on the Forge bus for the client dist only, so this static state exists only on
	 * the client.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
	public static class ClientEffects {
		private static final int FREEZE_TICKS = 60;
		private static final int CHAOS_TICKS = 100;
		private static final String[] TITLES = {"DELETE THE WORLD", "I SEE YOU", "ERROR", "LEAVE", "1872", "BEHIND YOU"};
		private static final Random RANDOM = new Random();
		/**
		 * Ticks left of the camera lock; zero or less means the angles are not overridden.
		 */
		private static int freezeTicks = 0;
		private static float frozenYaw;
		private static float frozenPitch;
		private static int chaosTicks = 0;
		private static String chaosTitle = "";

		/**
		 * Captures the current yaw and pitch of f_91074_ and locks the camera to them for
		 * FREEZE_TICKS (60) ticks; when f_91074_ is null it does nothing.
		 */
		public static void freezeCamera() {
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91074_ == null)
				return;
			frozenYaw = minecraft.f_91074_.m_146908_();
			frozenPitch = minecraft.f_91074_.m_146909_();
			freezeTicks = FREEZE_TICKS;
		}

		public static void startChaosTitles() {
			// Restarts the 100-tick run and picks a title right away, so text shows on the next
			// overlay render instead of after the first re-roll.
			chaosTicks = CHAOS_TICKS;
			chaosTitle = TITLES[RANDOM.nextInt(TITLES.length)];
		}

		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Only the END phase counts, so each countdown drops once per client tick.
			if (event.phase != TickEvent.Phase.END)
				return;
			if (freezeTicks > 0)
				freezeTicks--;
			if (chaosTicks > 0) {
				chaosTicks--;
				// The check comes after the decrement, so the title changes at 90, 80 and on down
				// to 10, each shown for 10 ticks; the roll at 0 is never drawn because the overlay
				// stops at zero.
				if (chaosTicks % 10 == 0)
					chaosTitle = TITLES[RANDOM.nextInt(TITLES.length)];
			}
		}

		@SubscribeEvent
		public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
			if (freezeTicks <= 0)
				return;
			// Replaces this frame's computed angles with the stored ones while the lock lasts.
			event.setYaw(frozenYaw);
			event.setPitch(frozenPitch);
		}

		@SubscribeEvent
		public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
			if (chaosTicks <= 0)
				return;
			Minecraft minecraft = Minecraft.m_91087_();
			int screenWidth = minecraft.m_91268_().m_85445_();
			int screenHeight = minecraft.m_91268_().m_85446_();
			float scale = 3.0f;
			Component text = Component.m_237113_(chaosTitle);
			int textWidth = minecraft.f_91062_.m_92852_(text);
			PoseStack poseStack = event.getGuiGraphics().m_280168_();
			// The push before scaling and the pop at the end keep the 3x scale from affecting
			// later overlay drawing.
			poseStack.m_85836_();
			poseStack.m_85841_(scale, scale, 1.0f);
			// Centering is done in scaled units: a 960x540 window at scale 3 is 320x180, so a
			// title 60 wide gets x=(320-60)/2=130, and with 9 as the text height y=(180-9)/2=85
			// after the int cast.
			int x = (int) ((screenWidth / scale - textWidth) / 2);
			int y = (int) ((screenHeight / scale - 9) / 2);
			event.getGuiGraphics().m_280614_(minecraft.f_91062_, text, x, y, 0xFF0000, true);
			poseStack.m_85849_();
		}
	}
}
