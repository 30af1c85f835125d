/*
 * Runs a timed burst of client-side chase effects: camera shake, full-screen image flashes and a
 * chase sound. start arms a 200-tick countdown. The end-phase client tick counts it down and
 * schedules flashes. The camera-angle handler adds a shake that fades as the countdown runs out,
 * and the GUI handler draws whichever image the tick picked. The static fields are the only link
 * between these handlers. stop resets them all when the countdown ends or the player is gone.
 */
package net.mcreator.thewindowsjson.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_windowsjson", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CorruptedClientEffects {
	private static boolean active = false;
	private static int ticksLeft = 0;
	/**
	 * Ticks to wait between flashes; it counts down only while no flash is showing.
	 */
	private static int nextFlash = 0;
	/**
	 * 0 means no flash; 1, 2 and 3 pick the look-at-me, corrupted-text and eye textures in
	 * onRenderOverlay.
	 */
	private static int currentFlash = 0;
	private static int flashTicks = 0;

	/**
	 * 200 client ticks, about 10 seconds at 20 ticks per second.
	 */
	private static final int EFFECT_DURATION = 200;
	private static final int MIN_FLASH_DELAY = 4;
	private static final int MAX_FLASH_DELAY = 18;
	private static final int FLASH_DURATION = 3;
	private static final float SHAKE_POWER = 3.5f;

	private static final Random RANDOM = new Random();

	private static final ResourceLocation LOOK_AT_ME =
			new ResourceLocation("the_windowsjson", "textures/gui/look_at_me.png");
	private static final ResourceLocation CORRUPTED_TEXT =
			new ResourceLocation("the_windowsjson", "textures/gui/corrupted_text.png");
	private static final ResourceLocation CORRUPTED_EYE =
			new ResourceLocation("the_windowsjson", "textures/gui/corrupted_eye.png");

	private static final ResourceLocation CHASE_SOUND =
			new ResourceLocation("the_windowsjson", "corrupted_sound_chase");

	private CorruptedClientEffects() {}

	/**
	 * Does nothing without a player. Calling it again restarts the full countdown and plays the
	 * sound again. The first flash comes 2 to 7 ticks after start.
	 */
	public static void start() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) return;

		active = true;
		ticksLeft = EFFECT_DURATION;
		currentFlash = 0;
		flashTicks = 0;
		nextFlash = 2 + RANDOM.nextInt(6);

		playChaseSound();
		TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Corrupted chase effects started.");
	}

	private static void playChaseSound() {
		Minecraft minecraft = Minecraft.m_91087_();
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(CHASE_SOUND);
		// A missing sound is logged and skipped; the visual effects still run.
		if (sound == null) {
			TheWindowsjsonMod.LOGGER.error("[The_Windows.json] Не найден corrupted_sound_chase!");
			return;
		}
		minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119745_(sound));
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase is counted, so each tick lowers the counters once.
		if (event.phase != TickEvent.Phase.END) return;
		if (!active) return;

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) {
			stop();
			return;
		}

		ticksLeft--;

		// A flash set on tick T is cleared on tick T+3, so it shows for three ticks. Only then
		// does nextFlash start counting, so the gap of 4 to 18 ticks is measured from the end of
		// the previous flash.
		if (flashTicks > 0) {
			flashTicks--;
			if (flashTicks <= 0) {
				currentFlash = 0;
			}
		} else {
			nextFlash--;
			if (nextFlash <= 0) {
				currentFlash = 1 + RANDOM.nextInt(3);
				flashTicks = FLASH_DURATION;
				nextFlash = MIN_FLASH_DELAY + RANDOM.nextInt(MAX_FLASH_DELAY - MIN_FLASH_DELAY + 1);
			}
		}

		// This is checked after the flash step, so stop also clears a flash picked on the last
		// tick.
		if (ticksLeft <= 0) {
			stop();
		}
	}

	private static void stop() {
		active = false;
		ticksLeft = 0;
		nextFlash = 0;
		currentFlash = 0;
		flashTicks = 0;
	}

	@SubscribeEvent
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		if (!active) return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) return;

		// Fades linearly from 1 to 0; at ticksLeft 100 the intensity is 0.5, so pitch moves by at
		// most 1.75 degrees.
		float intensity = ticksLeft / (float) EFFECT_DURATION;
		float time = (float) minecraft.f_91074_.f_19797_;

		// Three different frequencies keep the axes out of step. Full-intensity amplitudes are 3.5
		// for pitch, 2.275 for yaw and 1.4 for roll.
		float shakeX = (float) Math.sin(time * 1.9f) * SHAKE_POWER * intensity;
		float shakeY = (float) Math.cos(time * 2.7f) * SHAKE_POWER * 0.65f * intensity;
		float shakeZ = (float) Math.sin(time * 3.4f) * SHAKE_POWER * 0.4f * intensity;

		event.setPitch(event.getPitch() + shakeX);
		event.setYaw(event.getYaw() + shakeY);
		event.setRoll(event.getRoll() + shakeZ);
	}

	@SubscribeEvent
	public static void onRenderOverlay(RenderGuiEvent.Post event) {
		if (!active) return;
		if (currentFlash == 0) return;

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) return;

		// The chosen texture is stretched over the rectangle from (0,0) to the width and height
		// read from the window.
		GuiGraphics graphics = event.getGuiGraphics();
		int width = minecraft.m_91268_().m_85445_();
		int height = minecraft.m_91268_().m_85446_();

		ResourceLocation texture;
		if (currentFlash == 1) {
			texture = LOOK_AT_ME;
		} else if (currentFlash == 2) {
			texture = CORRUPTED_TEXT;
		} else {
			texture = CORRUPTED_EYE;
		}

		// Blending is switched on only around this draw and switched off afterwards.
		RenderSystem.enableBlend();
		graphics.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);
		graphics.m_280163_(texture, 0, 0, 0f, 0f, width, height, width, height);
		graphics.m_280246_(1, 1, 1, 1);
		RenderSystem.disableBlend();
	}
}
