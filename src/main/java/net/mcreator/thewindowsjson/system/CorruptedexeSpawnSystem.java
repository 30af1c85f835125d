/*
 * Spawns one CorruptedexeEntity near each eligible player on a fixed server-tick schedule, keeps
 * each spawned one wrapped in particles, and removes it after a set lifetime. The server tick
 * handler first updates the entities already tracked. It then tests each player against a
 * per-player next-check tick, picks a random spot in a ring around that player, and spawns the
 * entity there facing the player. Two static maps share the state: player UUIDs mapped to the next
 * check tick, and spawned entity UUIDs mapped to their despawn tick.
 */
package net.mcreator.thewindowsjson.system;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModParticleTypes;
import net.mcreator.thewindowsjson.network.CorruptedChaseEffectsPacket;
import net.mcreator.thewindowsjson.network.CorruptedSpawnSoundPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CorruptedexeSpawnSystem {

	/**
	 * 20 * 60 * 60 = 72000 ticks between spawn attempts for each player.
	 */
	private static final long SPAWN_INTERVAL_TICKS = 20L * 60L * 60L;
	private static final double MIN_SPAWN_DISTANCE = 8.0;
	private static final double MAX_SPAWN_DISTANCE = 25.0;
	/**
	 * 20 * 60 * 2 = 2400 ticks that a spawned entity lives before the system removes it.
	 */
	private static final int CORRUPTED_LIFETIME_TICKS = 20 * 60 * 2;
	private static final int PARTICLE_INTERVAL_TICKS = 2;
	private static final int PARTICLES_PER_PULSE = 5;
	private static final double EXISTING_CORRUPTED_RADIUS = 64.0;
	/**
	 * Values are absolute game-time ticks taken from the player's level. They are read and written
	 * only inside the tick handler.
	 */
	private static final Map<UUID, Long> NEXT_CHECK_TICK = new HashMap<>();
	/**
	 * Holds an entry only for entities this system spawned and added. The entry is dropped once
	 * the entity is gone, fails the state check, or is despawned.
	 */
	private static final Map<UUID, Long> DESPAWN_TICKS = new HashMap<>();

	private CorruptedexeSpawnSystem() {
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Acting only in the END phase makes the whole routine run once per server tick, not
		// twice.
		if (event.phase != TickEvent.Phase.END)
			return;
		MinecraftServer server = event.getServer();
		if (server == null)
			return;

		updateExistingCorrupted(server);

		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			if (player.m_213877_() || !player.m_6084_() || player.m_5833_())
				continue;
			checkPlayer(player);
		}

		// Drops entries for UUIDs the server lookup no longer finds, so the map does not grow. A
		// player who comes back waits a full new interval.
		NEXT_CHECK_TICK.keySet().removeIf(uuid -> server.m_6846_().m_11259_(uuid) == null);
	}

	private static void checkPlayer(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		long gameTime = level.m_46467_();
		UUID uuid = player.m_20148_();

		Long nextCheck = NEXT_CHECK_TICK.get(uuid);
		// The first time a player is seen, only the first check is scheduled. No spawn can happen
		// until a full interval has passed.
		if (nextCheck == null) {
			NEXT_CHECK_TICK.put(uuid, gameTime + SPAWN_INTERVAL_TICKS);
			return;
		}
		if (gameTime < nextCheck)
			return;

		// The next check is set before the spawn tests. A blocked or failed attempt therefore
		// waits another full 72000 ticks instead of retrying every tick.
		NEXT_CHECK_TICK.put(uuid, gameTime + SPAWN_INTERVAL_TICKS);
		if (hasExistingCorrupted(level, player))
			return;

		BlockPos pos = findSpawnPosition(level, player, level.f_46441_);
		if (pos == null)
			return;
		spawnCorrupted(level, player, pos);
	}

	/**
	 * Tries up to 100 random points and returns the first feet position that passes every test, or
	 * null if none does.
	 */
	private static BlockPos findSpawnPosition(ServerLevel level, ServerPlayer player, RandomSource random) {
		double px = player.m_20185_();
		double pz = player.m_20189_();
		for (int i = 0; i < 100; i++) {
			double angle = random.m_188500_() * Math.PI * 2.0;
			// For example, a random value of 0.5 gives 8 + 0.5 * 17 = 16.5 blocks from the player.
			double distance = MIN_SPAWN_DISTANCE + random.m_188500_() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
			int x = Mth.m_14107_(px + Math.cos(angle) * distance);
			int z = Mth.m_14107_(pz + Math.sin(angle) * distance);

			BlockPos chunkProbe = new BlockPos(x, level.m_141937_(), z);
			// The column is probed at the level's lowest y. Columns that fail this check are
			// skipped before any heightmap or block reads.
			if (!level.m_46805_(chunkProbe))
				continue;

			int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			// Keeping y at least 6 below the top leaves room for the six-block headroom check
			// below.
			if (y <= level.m_141937_() || y >= level.m_151558_() - 6)
				continue;

			BlockPos feet = new BlockPos(x, y, z);
			BlockPos support = feet.m_7495_();
			BlockState supportState = level.m_8055_(support);
			// The block under the feet must hold no fluid and must have a collision shape that is
			// not empty.
			if (!supportState.m_60819_().m_76178_())
				continue;
			if (supportState.m_60812_(level, support).m_83281_())
				continue;
			boolean airSpace = true;
			// The feet block and the five blocks above it must each be free of fluid and have an
			// empty collision shape.
			for (int h = 0; h < 6; h++) {
				BlockPos space = feet.m_6630_(h);
				BlockState state = level.m_8055_(space);
				if (!state.m_60819_().m_76178_() || !state.m_60812_(level, space).m_83281_()) {
					airSpace = false;
					break;
				}
			}
			if (!airSpace)
				continue;
			if (!level.m_45527_(feet))
				continue;
			AABB safeArea = new AABB(feet.m_123341_(), feet.m_123342_(), feet.m_123343_(), feet.m_123341_() + 1.0, feet.m_123342_() + 1.8, feet.m_123343_() + 1.0);
			// Rejects the spot if any entity that passes the state check and is not a
			// CorruptedexeEntity overlaps the 1 x 1.8 x 1 box at the feet.
			if (!level.m_6249_((Entity) null, safeArea, e -> e.m_6084_() && !(e instanceof CorruptedexeEntity)).isEmpty())
				continue;

			return feet;
		}
		return null;
	}

	private static void spawnCorrupted(ServerLevel level, ServerPlayer player, BlockPos pos) {
		CorruptedexeEntity corrupted = TheWindowsjsonModEntities.CORRUPTEDEXE.get().m_20615_(level);
		if (corrupted == null)
			return;

		// Adding 0.5 to x and z centres the entity on the chosen block.
		double x = pos.m_123341_() + 0.5;
		double y = pos.m_123342_();
		double z = pos.m_123343_() + 0.5;
		corrupted.m_7678_(x, y, z, 0.0F, 0.0F);
		lookAtPlayer(corrupted, player);

		boolean added = level.m_7967_(corrupted);
		// If the level refuses the entity, it is discarded and no despawn entry is made, so
		// nothing is tracked for it.
		if (!added) {
			corrupted.m_146870_();
			return;
		}
		DESPAWN_TICKS.put(corrupted.m_20148_(), level.m_46467_() + CORRUPTED_LIFETIME_TICKS);
		spawnParticleBurst(level, corrupted);

		// Delay a quarter second, then send the spawn sound and chase effects to that player only.
		TheWindowsjsonMod.queueServerWork(5, () -> {
			if (player.m_213877_() || !player.m_6084_())
				return;
			if (corrupted.m_213877_() || !corrupted.m_6084_())
				return;
			TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new CorruptedSpawnSoundPacket());
			TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new CorruptedChaseEffectsPacket());
		});
	}

	/**
	 * The explicit iterator allows entries to be removed while looping. Removing them through the
	 * map itself would break the iteration.
	 */
	private static void updateExistingCorrupted(MinecraftServer server) {
		Iterator<Map.Entry<UUID, Long>> iterator = DESPAWN_TICKS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<UUID, Long> entry = iterator.next();
			UUID uuid = entry.getKey();
			long expectedDespawnTick = entry.getValue();
			CorruptedexeEntity corrupted = findCorrupted(server, uuid);
			if (corrupted == null || !corrupted.m_6084_()) {
				iterator.remove();
				continue;
			}

			ServerLevel level = (ServerLevel) corrupted.m_9236_();
			// The entity's own tick counter taken modulo 2 gives an aura pulse on every other
			// tick.
			if (corrupted.f_19797_ % PARTICLE_INTERVAL_TICKS == 0) {
				spawnParticleAura(level, corrupted);
			}

			// When the lifetime runs out, a final burst plays before the entity is removed and its
			// tracking entry dropped.
			if (level.m_46467_() >= expectedDespawnTick) {
				spawnParticleBurst(level, corrupted);
				corrupted.m_146870_();
				iterator.remove();
			}
		}
	}

	private static CorruptedexeEntity findCorrupted(MinecraftServer server, UUID uuid) {
		// Every level is searched, and the first level whose lookup returns a CorruptedexeEntity
		// wins.
		for (ServerLevel level : server.m_129785_()) {
			Entity entity = level.m_8791_(uuid);
			if (entity instanceof CorruptedexeEntity corrupted)
				return corrupted;
		}
		return null;
	}

	private static void spawnParticleAura(ServerLevel level, CorruptedexeEntity corrupted) {
		RandomSource random = level.f_46441_;
		for (int i = 0; i < PARTICLES_PER_PULSE; i++) {
			double angle = random.m_188500_() * Math.PI * 2.0;
			// The radius falls between 0.25 and 0.9 blocks around the entity's position.
			double radius = 0.25 + random.m_188500_() * 0.65;
			double px = corrupted.m_20185_() + Math.cos(angle) * radius;
			double py = corrupted.m_20186_() + random.m_188500_() * corrupted.m_20206_();
			double pz = corrupted.m_20189_() + Math.sin(angle) * radius;
			// A count of 0 is passed, along with random values in ±0.015 for each axis and a speed
			// of 1.0.
			level.m_8767_(TheWindowsjsonModParticleTypes.WIGG.get(), px, py, pz, 0, (random.m_188500_() - 0.5) * 0.03, (random.m_188500_() - 0.5) * 0.03, (random.m_188500_() - 0.5) * 0.03, 1.0);
		}
	}

	private static void spawnParticleBurst(ServerLevel level, CorruptedexeEntity corrupted) {
		// Thirty particles centred at half the entity's height, spread 0.65, 0.9 and 0.65 on the
		// three axes, with speed 0.08.
		level.m_8767_(TheWindowsjsonModParticleTypes.WIGG.get(), corrupted.m_20185_(), corrupted.m_20186_() + corrupted.m_20206_() * 0.5, corrupted.m_20189_(), 30, 0.65, 0.9, 0.65, 0.08);
	}

	private static void lookAtPlayer(CorruptedexeEntity corrupted, ServerPlayer player) {
		double dx = player.m_20185_() - corrupted.m_20185_();
		double dy = player.m_20188_() - corrupted.m_20188_();
		double dz = player.m_20189_() - corrupted.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// Subtracting 90 turns the atan2 angle into yaw. A player straight along +z gives atan2(1,
		// 0) = 90, so yaw is 0. A player along +x gives 0 - 90 = -90.
		float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
		// The pitch is negated, so a player above the entity gives a negative pitch.
		float pitch = (float) -(Math.toDegrees(Math.atan2(dy, horizontal)));
		corrupted.m_146922_(yaw);
		corrupted.m_146926_(pitch);
		// The four fields after the two setters get the same yaw and pitch values, so every
		// rotation value set here agrees.
		corrupted.f_19859_ = yaw;
		corrupted.f_19860_ = pitch;
		corrupted.f_20885_ = yaw;
		corrupted.f_20886_ = yaw;
	}

	private static boolean hasExistingCorrupted(ServerLevel level, ServerPlayer player) {
		// The player's bounding box is grown by 64 on every side.
		AABB area = player.m_20191_().m_82400_(EXISTING_CORRUPTED_RADIUS);
		// Any CorruptedexeEntity in that box that passes the state check, whether spawned here or
		// not, blocks a new spawn.
		return !level.m_6443_(CorruptedexeEntity.class, area, Entity::m_6084_).isEmpty();
	}
}
