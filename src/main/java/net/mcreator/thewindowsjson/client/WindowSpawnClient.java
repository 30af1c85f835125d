/*
 * Runs the client side of a scripted encounter with one target entity, driven by camera packets
 * from the server. handle stores which entity to follow and which of three modes to use: a locked
 * spawn camera, a distance-based chase shake, or a full reset. The client tick then turns the
 * player toward the entity with growing shake for 160 ticks, starts music, and afterwards shakes
 * the view more the closer the entity gets. Music timing is kept across modes, so the chase can
 * tell the server when the track has played out.
 */
package net.mcreator.thewindowsjson.client;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.entity.TheWindowEntity;
import net.mcreator.thewindowsjson.network.WindowChaseFinishedPacket;
import net.mcreator.thewindowsjson.network.WindowSpawnCameraPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WindowSpawnClient {
	private static final int SPAWN_DURATION_TICKS = 160;
	private static final int MUSIC_TICK = 0;
	private static final int MUSIC_DURATION_TICKS = 1600;
	private static final int MUSIC_END_GRACE_TICKS = 0;
	/**
	 * Fraction of the remaining angle closed each tick, giving exponential easing toward the
	 * target.
	 */
	private static final float CAMERA_SMOOTHING = 0.14F;
	private static final float MIN_SPAWN_SHAKE = 0.10F;
	private static final float MAX_SPAWN_SHAKE = 2.5F;
	/**
	 * Distance in blocks at which chase shake falls to its minimum.
	 */
	private static final float CHASE_SHAKE_DISTANCE = 30.0F;
	private static final float MIN_CHASE_SHAKE = 0.10F;
	private static final float MAX_CHASE_SHAKE = 3.2F;
	private static final ResourceLocation THE_WINDOW_FREEDOM = new ResourceLocation("the_windowsjson", "the_window_freedom");
	private static int targetEntityId = -1;
	private static boolean cameraLocked = false;
	private static boolean animationRequested = false;
	private static boolean animationApplied = false;
	private static boolean chaseShakeEnabled = false;
	/**
	 * Game time when the last packet arrived, or -1 when no level was loaded.
	 */
	private static long spawnStartTime = -1L;
	private static long musicStartTime = -1L;
	private static boolean musicPlayed = false;
	private static boolean chaseFinishedPacketSent = false;
	private static float smoothYaw = 0.0F;
	private static float smoothPitch = 0.0F;
	private static boolean cameraInitialized = false;
	/**
	 * The shake offset last added to the view, kept so the next tick can remove it before adding a
	 * new one.
	 */
	private static float previousChaseYawShake = 0.0F;
	private static float previousChasePitchShake = 0.0F;

	public static void handle(WindowSpawnCameraPacket msg) {
		targetEntityId = msg.getEntityId();
		cameraLocked = msg.isLockCamera();
		animationRequested = msg.isStartAnimation();
		chaseShakeEnabled = msg.isChaseShake();
		animationApplied = false;
		// Music state is reset only for a new locked spawn, so a later chase-only packet keeps the
		// running music clock.
		if (cameraLocked) {
			musicPlayed = false;
			musicStartTime = -1L;
			chaseFinishedPacketSent = false;
		}
		cameraInitialized = false;
		previousChaseYawShake = 0.0F;
		previousChasePitchShake = 0.0F;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ != null) {
			spawnStartTime = mc.f_91073_.m_46467_();
		} else {
			spawnStartTime = -1L;
		}
		if (cameraLocked) {
			applyToEntityIfPossible();
		} else if (chaseShakeEnabled) {
			cameraLocked = false;
			animationRequested = false;
		} else {
			releaseCamera();
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null)
			return;
		if (mc.f_91073_ == null)
			return;
		// The locked spawn camera takes priority, so chase shake does not run until the lock is
		// released.
		if (cameraLocked) {
			updateSpawnCamera(mc, player);
			return;
		}
		if (chaseShakeEnabled) {
			updateChaseShake(mc, player);
		}
	}

	private static void updateSpawnCamera(Minecraft mc, LocalPlayer player) {
		Entity entity = findTargetEntity();
		// With no loaded target the camera stays locked and nothing is applied until the entity
		// appears.
		if (entity == null)
			return;
		if (animationRequested && !animationApplied) {
			if (entity instanceof TheWindowEntity window) {
				window.animationprocedure = "spawn";
				animationApplied = true;
			}
		}
		long now = mc.f_91073_.m_46467_();
		// If no start time was recorded, elapsed stays 0 on every tick.
		long elapsed = spawnStartTime < 0L ? 0L : now - spawnStartTime;
		// Music starts on the first tick the entity is found; the flag is set even if the sound
		// lookup fails, so it is not retried.
		if (!musicPlayed && elapsed >= 0L) {
			playWindowMusic(player);
			musicPlayed = true;
			musicStartTime = now;
			TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Window music started at game tick {}.", now);
		}
		updateSpawnLook(player, entity, elapsed);
		// At 20 ticks per second, 160 ticks is 8 seconds; the look is still applied on the
		// releasing tick.
		if (elapsed >= SPAWN_DURATION_TICKS) {
			cameraLocked = false;
			TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Camera released after spawn animation ({} ticks).", elapsed);
		}
	}

	private static Entity findTargetEntity() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return null;
		// A negative id means no target, which releaseCamera sets.
		if (targetEntityId < 0)
			return null;
		return mc.f_91073_.m_6815_(targetEntityId);
	}

	private static void applyToEntityIfPossible() {
		if (!cameraLocked)
			return;
		Entity entity = findTargetEntity();
		if (entity == null)
			return;
		// Sets the animation as soon as the packet arrives if the entity is already loaded; if it
		// is not a TheWindowEntity, the flag stays false and updateSpawnCamera keeps retrying.
		if (animationRequested && !animationApplied) {
			if (entity instanceof TheWindowEntity window) {
				window.animationprocedure = "spawn";
				animationApplied = true;
			}
		}
	}

	private static void playWindowMusic(LocalPlayer player) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;
		if (player == null)
			return;
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(THE_WINDOW_FREEDOM);
		if (sound == null) {
			TheWindowsjsonMod.LOGGER.error("[The_Windows.json] Sound not found: {}", THE_WINDOW_FREEDOM);
			return;
		}
		// Played locally at the player's block position under the MASTER category with volume and
		// pitch of 1.
		mc.f_91073_.m_245747_(player.m_20183_(), sound, SoundSource.MASTER, 1.0F, 1.0F, false);
	}

	private static void updateSpawnLook(LocalPlayer player, Entity entity, long elapsedTicks) {
		double targetX = entity.m_20185_();
		// Aims at 55 percent of the entity's height rather than its feet.
		double targetY = entity.m_20186_() + entity.m_20206_() * 0.55D;
		double targetZ = entity.m_20189_();
		double dx = targetX - player.m_20185_();
		double dy = targetY - player.m_20188_();
		double dz = targetZ - player.m_20189_();
		double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
		// Skips the update when the target is almost straight above or below, where yaw cannot be
		// derived.
		if (horizontalDistance < 0.0001D)
			return;
		// Subtracting 90 degrees makes yaw 0 face +Z; for a target at dx=0, dz=1, atan2 gives 90
		// degrees, so yaw is 0.
		float desiredYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
		// Negated so a target above the player gives negative pitch, which looks up.
		float desiredPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontalDistance));
		desiredPitch = Mth.m_14036_(desiredPitch, -90.0F, 90.0F);
		if (!cameraInitialized) {
			smoothYaw = player.m_146908_();
			smoothPitch = player.m_146909_();
			cameraInitialized = true;
		}
		// Wrapping the difference makes the turn go the short way; from 170 toward -170 the raw
		// -340 becomes 20, so the yaw moves 2.8 to 172.8.
		float yawDelta = Mth.m_14177_(desiredYaw - smoothYaw);
		smoothYaw = smoothYaw + yawDelta * CAMERA_SMOOTHING;
		smoothPitch = smoothPitch + (desiredPitch - smoothPitch) * CAMERA_SMOOTHING;
		// Shake is added only to the output, while smoothYaw and smoothPitch keep the unshaken
		// angles so offsets never pile up.
		float shakeStrength = calculateSpawnShake(elapsedTicks);
		double time = elapsedTicks / 20.0D;
		float yawShake = (float) (Math.sin(time * 7.7D) * 0.65D + Math.sin(time * 15.3D) * 0.25D);
		yawShake *= shakeStrength;
		float pitchShake = (float) (Math.sin(time * 9.4D + 1.7D) * 0.55D + Math.cos(time * 18.7D) * 0.20D);
		pitchShake *= shakeStrength;
		player.m_146922_(smoothYaw + yawShake);
		player.m_146926_(Mth.m_14036_(smoothPitch + pitchShake, -90.0F, 90.0F));
		player.m_5616_(player.m_146908_());
		// Head and body yaw are set to match the view, so the player model faces the same way.
		player.f_20886_ = player.m_146908_();
		player.f_20883_ = player.m_146908_();
		player.f_20884_ = player.m_146908_();
	}

	/**
	 * Builds the shake curve in phases: 0.10 rising to 0.60 over 2 s, then 0.5 to 1.125 until 5 s,
	 * then a pulse until 6.5 s, then a fade to 0.10 by 8 s.
	 */
	private static float calculateSpawnShake(long elapsedTicks) {
		double seconds = elapsedTicks / 20.0D;
		if (seconds < 2.0D) {
			float t = (float) (seconds / 2.0D);
			return MIN_SPAWN_SHAKE + 0.5F * smoothStep(t);
		}
		if (seconds < 5.0D) {
			float t = (float) ((seconds - 2.0D) / 3.0D);
			return 0.5F + 0.625F * smoothStep(t);
		}
		if (seconds < 6.5D) {
			float t = (float) ((seconds - 5.0D) / 1.5D);
			float pulse = (float) (0.5D + 0.5D * Math.sin(t * Math.PI));
			// The pulse runs from 0.5 to 1 and back; at 5.75 s it is 1, giving 2.5 * 0.8 = 2.0.
			return MAX_SPAWN_SHAKE * (0.35F + 0.45F * pulse);
		}
		float t = (float) Math.min(1.0D, (seconds - 6.5D) / 1.5D);
		return MIN_SPAWN_SHAKE + 1.275F * (1.0F - smoothStep(t));
	}

	private static void updateChaseShake(Minecraft mc, LocalPlayer player) {
		Entity entity = findTargetEntity();
		// If the target is gone or no longer alive, the last offset is removed and chase shake
		// stops.
		if (entity == null || !entity.m_6084_()) {
			restorePreviousShake(player);
			chaseShakeEnabled = false;
			return;
		}
		if (musicPlayed && musicStartTime >= 0L && !chaseFinishedPacketSent) {
			checkMusicFinished(mc);
			// On the tick the finished packet is sent, no shake is applied.
			if (chaseFinishedPacketSent) {
				return;
			}
		}
		// Removing last tick's offset recovers the angle the player is aiming at, so mouse
		// movement is kept and the shake does not drift.
		float baseYaw = player.m_146908_() - previousChaseYawShake;
		float basePitch = player.m_146909_() - previousChasePitchShake;
		float distance = (float) Math.sqrt(player.m_20280_(entity));
		// Danger is 1 when touching and 0 at 30 blocks or more; at 15 blocks it is 0.5, and
		// smoothing keeps it 0.5, giving strength 1.65 and frequency 14.5.
		float danger = 1.0F - distance / CHASE_SHAKE_DISTANCE;
		danger = Mth.m_14036_(danger, 0.0F, 1.0F);
		danger = smoothStep(danger);
		float shakeStrength = MIN_CHASE_SHAKE + (MAX_CHASE_SHAKE - MIN_CHASE_SHAKE) * danger;
		long time = mc.f_91073_.m_46467_();
		// Uses shared game time, so the wave phase does not reset between chases.
		double seconds = time / 20.0D;
		double frequency = 7.0D + danger * 15.0D;
		float yawShake = (float) (Math.sin(seconds * frequency) * 0.60D + Math.sin(seconds * frequency * 2.13D) * 0.25D + Math.sin(seconds * 3.7D) * 0.15D);
		yawShake *= shakeStrength;
		float pitchShake = (float) (Math.sin(seconds * frequency * 1.21D + 2.0D) * 0.50D + Math.cos(seconds * frequency * 1.97D) * 0.22D);
		pitchShake *= shakeStrength;
		// Raising the positive half of a sine to the 12th power gives a short spike about every
		// 2.1 seconds, scaled by danger.
		float panic = (float) Math.pow(Math.max(0.0D, Math.sin(seconds * 3.0D)), 12.0D);
		yawShake += panic * danger * 1.20F;
		pitchShake += panic * danger * 0.80F;
		previousChaseYawShake = yawShake;
		previousChasePitchShake = pitchShake;
		player.m_146922_(baseYaw + yawShake);
		player.m_146926_(Mth.m_14036_(basePitch + pitchShake, -90.0F, 90.0F));
		player.m_5616_(player.m_146908_());
		player.f_20886_ = player.m_146908_();
	}

	private static void checkMusicFinished(Minecraft mc) {
		if (musicStartTime < 0L)
			return;
		long now = mc.f_91073_.m_46467_();
		long elapsedMusic = now - musicStartTime;
		// At 20 ticks per second, 1600 ticks is 80 seconds after the music started.
		if (elapsedMusic >= MUSIC_DURATION_TICKS) {
			sendChaseFinishedPacket();
		}
	}

	private static void sendChaseFinishedPacket() {
		if (chaseFinishedPacketSent)
			return;
		// The flag is set before sending, so repeated calls send only one packet per chase.
		chaseFinishedPacketSent = true;
		TheWindowsjsonMod.PACKET_HANDLER.sendToServer(new WindowChaseFinishedPacket(targetEntityId));
	}

	private static void restorePreviousShake(LocalPlayer player) {
		player.m_146922_(player.m_146908_() - previousChaseYawShake);
		player.m_146926_(Mth.m_14036_(player.m_146909_() - previousChasePitchShake, -90.0F, 90.0F));
		previousChaseYawShake = 0.0F;
		previousChasePitchShake = 0.0F;
	}

	/**
	 * Clamps to 0..1, then applies 3t² - 2t³, which maps 0, 0.5 and 1 to themselves with flat
	 * ends.
	 */
	private static float smoothStep(float value) {
		value = Mth.m_14036_(value, 0.0F, 1.0F);
		return value * value * (3.0F - 2.0F * value);
	}

	/**
	 * Returns every field to its starting value; the -1 id makes findTargetEntity return null, so
	 * neither mode can act until a new packet arrives.
	 */
	private static void releaseCamera() {
		cameraLocked = false;
		animationRequested = false;
		animationApplied = false;
		chaseShakeEnabled = false;
		musicPlayed = false;
		chaseFinishedPacketSent = false;
		cameraInitialized = false;
		spawnStartTime = -1L;
		musicStartTime = -1L;
		targetEntityId = -1;
		previousChaseYawShake = 0.0F;
		previousChasePitchShake = 0.0F;
	}
}
