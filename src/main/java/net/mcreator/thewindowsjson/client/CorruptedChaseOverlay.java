/*
 * Draws a shaking horror overlay on the HUD during a chase and starts a chase sound when the chase
 * begins. startChase sets the static flags and timers that the registered overlay reads every
 * frame, and stopChase clears the flags. Until startChase runs, the render callback returns at
 * once. While a chase runs it may flash one of two images near the screen centre, at most once
 * every two seconds. It may also spawn a wandering eye in a random corner, at most once every
 * eight seconds. All state is static, so only one chase can exist at a time.
 */
package net.mcreator.thewindowsjson.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_windowsjson", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CorruptedChaseOverlay {
	private static final ResourceLocation LOOK_AT_ME = new ResourceLocation("the_windowsjson", "textures/gui/look_at_me.png");
	private static final ResourceLocation CORRUPTED_TEXT = new ResourceLocation("the_windowsjson", "textures/gui/corrupted_text.png");
	private static final ResourceLocation EYE_TEXTURE = new ResourceLocation("the_windowsjson", "textures/gui/corrupted_eye.png");
	private static final ResourceLocation CHASE_MUSIC_LOCATION = new ResourceLocation("the_windowsjson", "corrupted_sound_chase");

	/**
	 * Gate for the whole overlay; the render callback draws nothing while this is false.
	 */
	private static boolean isChasing = false;
	/**
	 * Zero lets the first flash pass the 2000 ms cooldown on the first frame, because the current
	 * epoch millis are far larger.
	 */
	private static long lastFlashTime = 0;
	private static long lastEyeSpawnTime = 0;
	/**
	 * Top-left corner of the 64x64 eye sprite, in the same pixel space as the width and height
	 * passed to render.
	 */
	private static float eyeX = 0, eyeY = 0;
	private static boolean eyeActive = false;
	/**
	 * Absolute epoch millis after which the eye is hidden.
	 */
	private static long eyeDisappearTime = 0;
	private static final Random RANDOM = new Random();

	private static final IGuiOverlay OVERLAY = new IGuiOverlay() {
		@Override
		public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int width, int height) {
			if (!isChasing) return;

			Minecraft mc = Minecraft.m_91087_();
			// Nothing is drawn without a player or while a screen is open.
			if (mc.f_91074_ == null || mc.f_91080_ != null)
				return;

			long currentTime = System.currentTimeMillis();

			guiGraphics.m_280168_().m_85836_();

			// The whole overlay gets a fresh offset in [-1.5, 1.5) pixels on each axis every
			// frame.
			float shakeIntensity = 3.0F;
			float shakeX = (RANDOM.nextFloat() - 0.5F) * shakeIntensity;
			float shakeY = (RANDOM.nextFloat() - 0.5F) * shakeIntensity;
			guiGraphics.m_280168_().m_252880_(shakeX, shakeY, 0.0F);
			// After the 2 s cooldown there is a 5% chance per frame, so the wait depends on frame
			// rate. The flash is drawn only in the frame that passes the check, because
			// lastFlashTime resets at once.
			if (currentTime - lastFlashTime > 2000 && RANDOM.nextInt(100) < 5) {
				lastFlashTime = currentTime;
				ResourceLocation flashImg = RANDOM.nextBoolean() ? LOOK_AT_ME : CORRUPTED_TEXT;
				int imgW = 256, imgH = 128;
				// Centres the 256x128 image with up to ±25 px jitter; for width 480 the base x is
				// 240 - 128 = 112.
				int posX = width / 2 - imgW / 2 + (int)((RANDOM.nextFloat() - 0.5F) * 50);
				int posY = height / 2 - imgH / 2 + (int)((RANDOM.nextFloat() - 0.5F) * 50);
				// Three copies, each pushed by up to ±5 px, give a ghosted, doubled look.
				for (int i = 0; i < 3; i++) {
					guiGraphics.m_280168_().m_85836_();
					float glitchX = (RANDOM.nextFloat() - 0.5F) * 10.0F;
					float glitchY = (RANDOM.nextFloat() - 0.5F) * 10.0F;
					guiGraphics.m_280168_().m_252880_(glitchX, glitchY, 0.0F);
					guiGraphics.m_280163_(flashImg, posX, posY, 0.0F, 0.0F, imgW, imgH, imgW, imgH);
					guiGraphics.m_280168_().m_85849_();
				}
			}
			// An eye spawns only when none is showing, at least 8 s after the last spawn, with a
			// 3% chance per frame, and it lives for 5000 ms.
			if (!eyeActive && currentTime - lastEyeSpawnTime > 8000 && RANDOM.nextInt(100) < 3) {
				eyeActive = true;
				lastEyeSpawnTime = currentTime;
				eyeDisappearTime = currentTime + 5000;
				int corner = RANDOM.nextInt(4);
				int margin = 50;
				// Corners 0 to 3 are top-left, top-right, bottom-left and bottom-right, inset 50
				// px; for width 480, case 1 gives eyeX = 480 - 50 - 64 = 366.
				switch (corner) {
					case 0: eyeX = margin; eyeY = margin; break;
					case 1: eyeX = width - margin - 64; eyeY = margin; break;
					case 2: eyeX = margin; eyeY = height - margin - 64; break;
					case 3: eyeX = width - margin - 64; eyeY = height - margin - 64; break;
				}
			}
			if (eyeActive) {
				// A random walk of up to ±1 px per frame, clamped so the whole sprite stays inside
				// the given width and height.
				eyeX += (RANDOM.nextFloat() - 0.5F) * 2.0F;
				eyeY += (RANDOM.nextFloat() - 0.5F) * 2.0F;
				eyeX = Math.max(0, Math.min(width - 64, eyeX));
				eyeY = Math.max(0, Math.min(height - 64, eyeY));

				guiGraphics.m_280168_().m_85836_();
				float eyeShake = (RANDOM.nextFloat() - 0.5F) * 4.0F;
				// The same value is used for both axes, so this jitter moves along the diagonal.
				guiGraphics.m_280168_().m_252880_(eyeShake, eyeShake, 0.0F);
				guiGraphics.m_280163_(EYE_TEXTURE, (int)eyeX, (int)eyeY, 0.0F, 0.0F, 64, 64, 64, 64);
				guiGraphics.m_280168_().m_85849_();

				// Expiry is checked after drawing, so the frame that passes the deadline still
				// shows the eye.
				if (currentTime > eyeDisappearTime) {
					eyeActive = false;
				}
			}

			// Undoes the whole-overlay shake pushed at the start of render.
			guiGraphics.m_280168_().m_85849_();
		}
	};

	/**
	 * Repeated calls during a chase do nothing. Resetting both timers makes a flash or an eye
	 * possible on the very next frame. The sound plays only if a player exists and the registry
	 * holds the sound; otherwise it is skipped silently.
	 */
	public static void startChase(Minecraft mc) {
		if (isChasing) return;
		isChasing = true;
		lastFlashTime = 0;
		lastEyeSpawnTime = 0;
		eyeActive = false;

		if (mc.f_91074_ != null) {
			SoundEvent chaseSound = ForgeRegistries.SOUND_EVENTS.getValue(CHASE_MUSIC_LOCATION);
			if (chaseSound != null) {
				mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(chaseSound, 1.0F));
			}
		}
	}

	/**
	 * The overlay stops drawing on the next frame; the timers are reset later by startChase.
	 */
	public static void stopChase() {
		isChasing = false;
		eyeActive = false;
	}

	/**
	 * Runs on the mod bus; registerBelowAll places this overlay under the other registered HUD
	 * overlays.
	 */
	@SubscribeEvent
	public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
		event.registerBelowAll("corrupted_chase", OVERLAY);
	}
}
