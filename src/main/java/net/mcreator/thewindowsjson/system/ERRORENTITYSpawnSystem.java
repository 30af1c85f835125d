/*
 * Runs a server-wide countdown that, while no ERRORENTITYEntity exists in any level, fires one of
 * seven scripted events against a single player once the countdown ends. onServerTick drives
 * everything once per tick. It first runs the touch check. It then resets the shared timer if an
 * entity is alive, and otherwise counts down (sending empty GlitchPackets) and calls
 * triggerRandomEvent at zero. Five events place an entity through spawnEntityAt on a random ring
 * around the player, and two only message the client. The timer and lastEventIndex are static, so
 * one countdown and one event history serve the whole server.
 */
package net.mcreator.thewindowsjson.system;

import java.util.Random;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.entity.ERRORENTITYEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.network.GlitchPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_windowsjson")
public class ERRORENTITYSpawnSystem {

	/**
	 * Length of one countdown in server ticks, used both as the start value and as the reset
	 * value.
	 */
	private static final int SPAWN_INTERVAL_TICKS = 36000;
	private static int timer = SPAWN_INTERVAL_TICKS;
	private static final Random RANDOM = new Random();

	// Smart Random: evita repetir el mismo evento consecutivamente
	private static int lastEventIndex = -1;
	/**
	 * Must equal the number of cases in triggerRandomEvent, because pickUniqueEvent draws from 0
	 * to TOTAL_EVENTS - 1.
	 */
	private static final int TOTAL_EVENTS = 7;

	// ===== LORE MESSAGES POOL =====
	private static final String[] LORE_MESSAGES = {
		"Your presence only makes him stronger...",
		"Delete the world.",
		"I feel pain, hatred and fear...",
		"In front of him...",
		"I want to leave...",
		"This is the end.",
		"Go away.",
		"Leave.",
		"stop.",
		"What are you trying to find?",
		"You're not getting anywhere.",
		"I've forgotten the last time I saw her...",
		"I miss her..",
		"Where is she...",
		"What's wrong with her?",
		"1872."
	};

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// ServerTickEvent fires in both START and END phases, so filtering to END keeps the
		// countdown at one step per tick.
		if (event.phase != TickEvent.Phase.END) return;

		MinecraftServer server = event.getServer();
		if (server == null) return;

		ServerPlayer player = null;
		// Only the first player the collection yields is used; with nobody online the method
		// returns before the timer moves, so the countdown pauses.
		for (ServerPlayer sp : server.m_6846_().m_11314_()) {
			player = sp;
			break;
		}

		if (player == null) return;

		final ServerPlayer finalPlayer = player;

		// Comprobación de toque (kill check)
		checkEntityTouch(finalPlayer, server);

		// Anti-Spawn duplicado
		if (existsAnyErrorEntity(server)) {
			// Holding the timer at full while an entity lives means the next countdown starts only
			// after the last entity is gone.
			timer = SPAWN_INTERVAL_TICKS;
			return;
		}

		// Mientras el timer cuenta hacia atrás, envía un paquete de glitch vacío
		if (timer < SPAWN_INTERVAL_TICKS && timer > 0) {
			// The timer < SPAWN_INTERVAL_TICKS test skips the packet on the first tick after a
			// reset, when the timer still equals 36000.
			TheWindowsjsonMod.PACKET_HANDLER.send(
				PacketDistributor.PLAYER.with(() -> finalPlayer),
				new GlitchPacket("", false)
			);
		}

		// Starting from 36000, the timer reaches 0 after 36000 decrementing ticks, and the event
		// fires on the tick after that.
		if (timer > 0) {
			timer--;
			return;
		}

		// ===== TRIGGER EVENT (Smart Random) =====
		triggerRandomEvent(finalPlayer);
		timer = SPAWN_INTERVAL_TICKS;
	}

	// ===== SMART RANDOM EVENT SELECTOR =====
	private static int pickUniqueEvent() {
		int chosen;
		// Rerolls until the draw differs from the previous event, so the same event never runs
		// twice in a row; this needs TOTAL_EVENTS of at least 2, or the loop can never exit.
		do {
			chosen = RANDOM.nextInt(TOTAL_EVENTS);
		} while (chosen == lastEventIndex);
		lastEventIndex = chosen;
		return chosen;
	}

	private static void triggerRandomEvent(ServerPlayer player) {
		int eventIndex = pickUniqueEvent();
		switch (eventIndex) {
			case 0: // STALK
				eventStalk(player);
				break;
			case 1: // CHASE
				eventChase(player);
				break;
			case 2: // CHARGE
				eventCharge(player);
				break;
			case 3: // INSIDE_HOUSE
				eventInsideHouse(player);
				break;
			case 4: // AROUND_CORNER
				eventAroundCorner(player);
				break;
			case 5: // CHAT_MESSAGE - Mensaje narrativo en el chat
				eventChatMessage(player);
				break;
			case 6: // CHAOS_TITLES
				eventChaosTitles(player);
				break;
			default:
				eventChase(player);
				break;
		}
		TheWindowsjsonMod.LOGGER.info("[The_Windows.json] Event #{} triggered for {}", eventIndex, player.m_36316_().getName());
	}

	// ===== EVENT 0: STALK =====
	// Spawns 40-50 blocks away from the player
	private static void eventStalk(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		// Picks a uniform angle and a radius from 40 to 50. For example, angle 0 and radius 45 put
		// the spawn 45 blocks along +x from the player, with z unchanged.
		double angle = RANDOM.nextDouble() * 2 * Math.PI;
		double radius = 40 + RANDOM.nextDouble() * 10;
		double x = player.m_20185_() + Math.cos(angle) * radius;
		double z = player.m_20189_() + Math.sin(angle) * radius;
		ERRORENTITYEntity entity = spawnEntityAt(level, player, x, z);
		if (entity != null) {
			entity.setBehaviorMode(0); // STALK
			entity.m_6710_(player);
		}
	}

	// ===== EVENT 1: CHASE =====
	// Spawns 20-25 blocks away and sends a lore message
	private static void eventChase(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		double angle = RANDOM.nextDouble() * 2 * Math.PI;
		double radius = 20 + RANDOM.nextDouble() * 5;
		double x = player.m_20185_() + Math.cos(angle) * radius;
		double z = player.m_20189_() + Math.sin(angle) * radius;
		ERRORENTITYEntity entity = spawnEntityAt(level, player, x, z);
		if (entity != null) {
			entity.setBehaviorMode(1); // CHASE
			entity.m_6710_(player);
			// Envía un mensaje de lore aleatorio al inicio del caos
			String randomMessage = LORE_MESSAGES[RANDOM.nextInt(LORE_MESSAGES.length)];
			TheWindowsjsonMod.PACKET_HANDLER.send(
				PacketDistributor.PLAYER.with(() -> player),
				new GlitchPacket(randomMessage, true)
			);
		}
	}

	// ===== EVENT 2: CHARGE =====
	// Spawns 25-40 blocks away and starts charging
	private static void eventCharge(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		double angle = RANDOM.nextDouble() * 2 * Math.PI;
		double radius = 25 + RANDOM.nextDouble() * 15;
		double x = player.m_20185_() + Math.cos(angle) * radius;
		double z = player.m_20189_() + Math.sin(angle) * radius;
		ERRORENTITYEntity entity = spawnEntityAt(level, player, x, z);
		if (entity != null) {
			entity.setBehaviorMode(2); // CHARGE
			entity.m_6710_(player);
			entity.startCharging(100); // 100 ticks
		}
	}

	// ===== EVENT 3: INSIDE HOUSE =====
	// Spawns very close to the player
	private static void eventInsideHouse(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		double angle = RANDOM.nextDouble() * 2 * Math.PI;
		double radius = 3 + RANDOM.nextDouble() * 3; // 3-6 blocks away
		double x = player.m_20185_() + Math.cos(angle) * radius;
		double z = player.m_20189_() + Math.sin(angle) * radius;
		ERRORENTITYEntity entity = spawnEntityAt(level, player, x, z);
		if (entity != null) {
			entity.setBehaviorMode(3); // INSIDE_HOUSE
			entity.m_6710_(player);
		}
	}

	// ===== EVENT 4: AROUND CORNER =====
	// Spawns 5-8 blocks away and tells the client to freeze the camera
	private static void eventAroundCorner(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		double angle = RANDOM.nextDouble() * 2 * Math.PI;
		double radius = 5 + RANDOM.nextDouble() * 3;
		double x = player.m_20185_() + Math.cos(angle) * radius;
		double z = player.m_20189_() + Math.sin(angle) * radius;
		ERRORENTITYEntity entity = spawnEntityAt(level, player, x, z);
		if (entity != null) {
			entity.setBehaviorMode(4); // AROUND_CORNER
			entity.m_6710_(player);
			// Enviar señal de congelar cámara
			TheWindowsjsonMod.PACKET_HANDLER.send(
				PacketDistributor.PLAYER.with(() -> player),
				new GlitchPacket("FREEZE_CAMERA", false)
			);
		}
	}

	// ===== EVENT 5: CHAT MESSAGE (Narrative) =====
	// Does NOT spawn entity. Sends a lore message directly to the player's chat.
	private static void eventChatMessage(ServerPlayer player) {
		String message = LORE_MESSAGES[RANDOM.nextInt(LORE_MESSAGES.length)];
		// The §7 prefix is Minecraft's gray formatting code, so the lore line appears gray in
		// chat.
		player.m_213846_(Component.m_237113_("§7" + message));
	}

	// ===== EVENT 6: CHAOS TITLES =====
	// Tells the client to start the chaos titles via GlitchPacket (no entity)
	private static void eventChaosTitles(ServerPlayer player) {
		TheWindowsjsonMod.PACKET_HANDLER.send(
			PacketDistributor.PLAYER.with(() -> player),
			new GlitchPacket("CHAOS_TITLES_START", false)
		);
	}

	// ===== SPAWN HELPER =====
	private static ERRORENTITYEntity spawnEntityAt(ServerLevel level, ServerPlayer player, double x, double z) {
		// Floor before shifting so that negative coordinates land in the right chunk: x = -0.5
		// floors to -1, and -1 >> 4 gives chunk -1, where a plain int cast would give 0.
		int chunkX = (int) Math.floor(x) >> 4;
		int chunkZ = (int) Math.floor(z) >> 4;
		// If the level reports the target chunk as unavailable, spawnEntityAt returns null and the
		// caller's event does nothing further.
		if (!level.m_7232_(chunkX, chunkZ)) {
			timer = SPAWN_INTERVAL_TICKS;
			return null;
		}
		int blockX = (int) Math.floor(x);
		int blockZ = (int) Math.floor(z);
		int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockX, blockZ);
		// A heightmap value at or below the level's minimum means the column offers no surface to
		// stand on, so the spawn is abandoned.
		if (y <= level.m_141937_()) {
			timer = SPAWN_INTERVAL_TICKS;
			return null;
		}
		ERRORENTITYEntity entity = TheWindowsjsonModEntities.ERRORENTITY.get().m_20615_(level);
		if (entity == null) {
			timer = SPAWN_INTERVAL_TICKS;
			return null;
		}
		// Centres the entity on the block column, one above the heightmap Y, with a random yaw
		// from 0 to 360 and level pitch.
		entity.m_7678_(blockX + 0.5, y + 1.0, blockZ + 0.5, RANDOM.nextFloat() * 360f, 0f);
		level.m_7967_(entity);
		BlockPos blockPos = new BlockPos(blockX, y, blockZ);
		BlockState currentState = level.m_8055_(blockPos);
		// The block at the heightmap Y is replaced by Blocks.f_50080_ only when it is neither air
		// nor Blocks.f_50752_.
		if (!currentState.m_60713_(Blocks.f_50752_) && !currentState.m_60795_()) {
			level.m_46597_(blockPos, Blocks.f_50080_.m_49966_());
		}
		return entity;
	}

	// ===== ANTI-SPAWN CHECK =====
	private static boolean existsAnyErrorEntity(MinecraftServer server) {
		for (ServerLevel level : server.m_129785_()) {
			// Scans every loaded level and returns on the first match, so the cost grows with the
			// total entity count.
			for (Entity entity : level.m_8583_()) {
				if (entity instanceof ERRORENTITYEntity) {
					return true;
				}
			}
		}
		return false;
	}

	// ===== KILL CHECK =====
	private static void checkEntityTouch(ServerPlayer player, MinecraftServer server) {
		for (ServerLevel level : server.m_129785_()) {
			for (Entity entity : level.m_8583_()) {
				// Only entities in the player's own level qualify, and the 3.0 threshold is
				// compared against m_20280_ between entity and player.
				if (entity instanceof ERRORENTITYEntity && level == player.m_284548_() && entity.m_20280_(player) < 3.0D) {
					LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
					if (lightning != null) {
						lightning.m_6027_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
						level.m_7967_(lightning);
					}
					// Both effects last 60 ticks at amplifier 0, with the two flags set to false.
					player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
					player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false));
					TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new GlitchPacket("", false));
					entity.m_146870_();
					// Returning right after removing the entity stops the iteration over the
					// level's entities, and limits the strike to one entity per tick.
					return;
				}
			}
		}
	}
}
