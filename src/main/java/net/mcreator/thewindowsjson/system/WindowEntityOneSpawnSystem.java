/*
 * Counts, per server player, the ticks spent in the dimension named by WINDOW_DIMENSION. After
 * REQUIRED_TICKS it tries to spawn one WindowEntityOneEntity in a ring 8 to 25 blocks around that
 * player, then stops counting for them. When that entity hurts the player inside the dimension,
 * the player is sent to the overworld surface above the same x/z, the entity is removed, and the
 * player's state is reset. The timer map and triggered set are static and shared by every
 * instance; leaving the dimension, changing dimension, logging in and logging out all clear a
 * player's entries. Each constructed instance registers itself on the Forge event bus, and that
 * registration is what makes the handlers run.
 */
package net.mcreator.thewindowsjson.system;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.thewindowsjson.entity.WindowEntityOneEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WindowEntityOneSpawnSystem {
	/**
	 * Compared against a counter that rises by one per end-phase player tick.
	 */
	private static final int REQUIRED_TICKS = 12000;
	private static final double SPAWN_RADIUS = 25.0;
	private static final double MIN_SPAWN_RADIUS = 8.0;
	private static final String WINDOW_DIMENSION = "the_windowsjson:window_dimension";
	/**
	 * Held in memory only, keyed by player UUID, so counts never survive a server restart.
	 */
	private static final Map<UUID, Integer> playerTimers = new HashMap<>();
	/**
	 * Holds players whose entity has already spawned; while present, their timer is frozen.
	 */
	private static final Set<UUID> eventTriggered = new HashSet<>();

	public WindowEntityOneSpawnSystem() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in a start and an end phase; keeping only END adds exactly one count
		// per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;
		UUID uuid = player.m_20148_();
		// Leaving the dimension wipes progress, so each visit starts again from zero.
		if (!isWindowDimension(player)) {
			playerTimers.remove(uuid);
			eventTriggered.remove(uuid);
			return;
		}
		if (eventTriggered.contains(uuid))
			return;
		int ticks = playerTimers.getOrDefault(uuid, 0) + 1;
		playerTimers.put(uuid, ticks);
		// The flag is set only when a spawn succeeds, so a failed attempt is retried on every
		// later tick while the counter keeps climbing past 12000.
		if (ticks >= REQUIRED_TICKS) {
			if (spawnWindowEntity(player))
				eventTriggered.add(uuid);
		}
	}

	private boolean spawnWindowEntity(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		// Up to 40 random samples; if none gives a usable position, false is returned and the tick
		// handler retries next tick.
		for (int attempt = 0; attempt < 40; attempt++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
			// The random draw scales the band between the two radii; for a draw of 0.5 the
			// distance is 8 + 0.5 * 17 = 16.5 blocks.
			double distance = MIN_SPAWN_RADIUS + level.f_46441_.m_188500_() * (SPAWN_RADIUS - MIN_SPAWN_RADIUS);
			double x = player.m_20185_() + Math.cos(angle) * distance;
			double z = player.m_20189_() + Math.sin(angle) * distance;
			int centerY = player.m_20183_().m_123342_();
			// The vertical search uses the player's block y plus or minus 20.
			BlockPos spawnPos = findSafeSpawnPosition(level, x, centerY, z);
			if (spawnPos == null)
				continue;
			// Distance is measured again from the chosen block's centre, because flooring x and z
			// can move a sample at 8.1 blocks to just under 8, or one at 24.9 to just over 25.
			double dx = spawnPos.m_123341_() + 0.5 - player.m_20185_();
			double dz = spawnPos.m_123343_() + 0.5 - player.m_20189_();
			double distanceSquared = dx * dx + dz * dz;
			if (distanceSquared < MIN_SPAWN_RADIUS * MIN_SPAWN_RADIUS || distanceSquared > SPAWN_RADIUS * SPAWN_RADIUS)
				continue;
			WindowEntityOneEntity entity = TheWindowsjsonModEntities.WINDOW_ENTITY_ONE.get()
					.m_20615_(level);
			// A null entity ends the attempt at once instead of trying the next sample.
			if (entity == null)
				return false;
			// Placed at the block centre with a random yaw from the level's random source and zero
			// pitch.
			entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360F, 0F);
			entity.m_21563_().m_148051_(player);
			level.m_7967_(entity);
			return true;
		}
		return false;
	}

	/**
	 * Walks down one column from centerY + 20 to centerY - 20, clamped to the level's height
	 * range, and returns the feet block above the first ground that passes every check, or null if
	 * none does.
	 */
	private BlockPos findSafeSpawnPosition(ServerLevel level, double x, int centerY, double z) {
		int blockX = (int) Math.floor(x);
		int blockZ = (int) Math.floor(z);
		int minY = Math.max(level.m_141937_(), centerY - 20);
		// Capping at three below the top keeps the head position (ground + 2) inside the level.
		int maxY = Math.min(level.m_151558_() - 3, centerY + 20);
		for (int y = maxY; y >= minY; y--) {
			BlockPos ground = new BlockPos(blockX, y, blockZ);
			BlockPos feet = ground.m_7494_();
			BlockPos head = ground.m_6630_(2);
			BlockState groundState = level.m_8055_(ground);
			BlockState feetState = level.m_8055_(feet);
			BlockState headState = level.m_8055_(head);
			// The ground must pass the upward-face test, and the two blocks above it must pass the
			// state test and hold no fluid.
			if (!groundState.m_60783_(level, ground, Direction.UP))
				continue;
			if (!feetState.m_60795_())
				continue;
			if (!headState.m_60795_())
				continue;
			if (!level.m_6425_(feet).m_76178_())
				continue;
			if (!level.m_6425_(head).m_76178_())
				continue;
			// Box 0.6 wide and 1.8 tall, from x+0.2 to x+0.8 and from the feet at y+1 up to y+2.8,
			// checked against the level.
			AABB box = new AABB(blockX + 0.2, y + 1.0, blockZ + 0.2, blockX + 0.8, y + 2.8, blockZ + 0.8);
			if (!level.m_45772_(box))
				continue;
			// The feet block is returned, not the ground, so the entity stands on top of the
			// ground block.
			return feet;
		}
		return null;
	}

	@SubscribeEvent
	public void onLivingHurt(LivingHurtEvent event) {
		// Only damage to server-side players from a WindowEntityOneEntity inside the window
		// dimension triggers the return trip.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		Entity attacker = event.getSource().m_7639_();
		if (!(attacker instanceof WindowEntityOneEntity))
			return;
		if (!isWindowDimension(player))
			return;
		// Send the player back to the overworld and despawn the attacker
		teleportToSafeOverworldPosition(player);
		// Clearing happens after the teleport, so the player starts fresh on any later visit.
		UUID uuid = player.m_20148_();
		playerTimers.remove(uuid);
		eventTriggered.remove(uuid);
		// Removal is skipped when the attacker is already flagged as removed.
		if (!attacker.m_213877_()) {
			attacker.m_146870_();
		}
	}

	/**
	 * Starts from the heightmap surface at the player's current block x/z. If that spot fails
	 * isSafePlayerPosition, a ring search within 16 blocks takes over, and if that also fails the
	 * unchecked surface spot is used anyway.
	 */
	private void teleportToSafeOverworldPosition(ServerPlayer player) {
		ServerLevel overworld = player.f_8924_.m_129880_(Level.f_46428_);
		if (overworld == null)
			return;
		int x = player.m_20183_().m_123341_();
		int z = player.m_20183_().m_123343_();
		BlockPos feet = overworld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
		if (!isSafePlayerPosition(overworld, feet)) {
			BlockPos alternative = findNearbySafeOverworldPosition(overworld, x, z);
			if (alternative != null)
				feet = alternative;
		}
		// The dimension change can hand back a different entity instance, so the final positioning
		// is applied to the returned one, and only when it is a ServerPlayer.
		Entity changedEntity = player.m_5489_(overworld);
		if (!(changedEntity instanceof ServerPlayer teleportedPlayer))
			return;
		teleportedPlayer.m_8999_(overworld, feet.m_123341_() + 0.5, feet.m_123342_(), feet.m_123343_() + 0.5,
				teleportedPlayer.m_146908_(), teleportedPlayer.m_146909_());
		// Motion is zeroed so the player does not carry momentum from the other dimension.
		teleportedPlayer.m_20334_(0.0, 0.0, 0.0);
		teleportedPlayer.f_19864_ = true;
	}

	/**
	 * Checks a two-block-tall column: ground below the feet, then the feet and head blocks for
	 * state and for fluid.
	 */
	private boolean isSafePlayerPosition(ServerLevel level, BlockPos feet) {
		BlockPos ground = feet.m_7495_();
		BlockPos head = feet.m_7494_();
		BlockState groundState = level.m_8055_(ground);
		if (!groundState.m_60783_(level, ground, Direction.UP))
			return false;
		if (!level.m_8055_(feet).m_60795_())
			return false;
		if (!level.m_8055_(head).m_60795_())
			return false;
		if (!level.m_6425_(feet).m_76178_())
			return false;
		if (!level.m_6425_(head).m_76178_())
			return false;
		return true;
	}

	/**
	 * Scans square rings of radius 1 to 16 around the centre and returns the first safe surface
	 * found. Radius r has 8r border cells, so at most 8 * (1 + ... + 16) = 1088 columns are
	 * tested.
	 */
	private BlockPos findNearbySafeOverworldPosition(ServerLevel level, int centerX, int centerZ) {
		for (int radius = 1; radius <= 16; radius++) {
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dz = -radius; dz <= radius; dz++) {
					// Skips interior cells, which smaller radii have already covered.
					if (Math.abs(dx) != radius && Math.abs(dz) != radius)
						continue;
					int x = centerX + dx;
					int z = centerZ + dz;
					BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
					if (isSafePlayerPosition(level, surface))
						return surface;
				}
			}
		}
		return null;
	}

	private boolean isWindowDimension(ServerPlayer player) {
		// Matches on the full namespaced dimension id string.
		return player.m_9236_().m_46472_().m_135782_().toString().equals(WINDOW_DIMENSION);
	}

	@SubscribeEvent
	public void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		UUID uuid = player.m_20148_();
		// Entering the window dimension keeps any existing entries; entering any other dimension
		// clears them.
		if (!isWindowDimension(player)) {
			playerTimers.remove(uuid);
			eventTriggered.remove(uuid);
		}
	}

	@SubscribeEvent
	public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
		// Logging in and out both reset the player, so time never carries over a reconnect.
		UUID uuid = event.getEntity().m_20148_();
		playerTimers.remove(uuid);
		eventTriggered.remove(uuid);
	}

	@SubscribeEvent
	public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
		UUID uuid = event.getEntity().m_20148_();
		playerTimers.remove(uuid);
		eventTriggered.remove(uuid);
	}
}
