/*
 * Ties a player's death during a Window chase to a later return into the window dimension. On
 * death, if WindowSpawnSystem reports the player in a chase, a flag goes into
 * WindowPlayerOutcomeData and every live TheWindowEntity within 256 blocks that targets the player
 * is removed. On respawn, a set flag queues a teleport with a delay of 2 through queueServerWork
 * and clears the flag straight away. The teleport first searches the column at x 0, z 0 for a spot
 * that passes a collision check for the player, then falls back to a ring search. It ends by
 * sending the player a "Window Win" message. The flag is kept in saved data, so it outlasts a
 * restart between death and respawn.
 */
package net.mcreator.thewindowsjson.system;

import java.util.List;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.entity.TheWindowEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WindowOutcomeSystem {
	/**
	 * Same namespaced id as the string constant WindowEntityOneSpawnSystem uses.
	 */
	public static final ResourceKey<Level> WINDOW_DIMENSION = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_windowsjson", "window_dimension"));

	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer))
			return;
		ServerPlayer player = (ServerPlayer) event.getEntity();
		// Deaths outside a chase leave no flag, so a respawn after them is not redirected.
		if (!WindowSpawnSystem.isPlayerInWindowChase(player)) {
			return;
		}
		ServerLevel overworld = player.m_20194_().m_129783_();
		// The flag store always comes from the overworld, whatever dimension the player died in.
		WindowPlayerOutcomeData data = WindowPlayerOutcomeData.get(overworld);
		data.markWindowWin(player.m_20148_());
		removeWindowFromPlayerWorld(player);
		TheWindowsjsonMod.LOGGER.info("[The_Windows.json] {} lost to The_Window.", player.m_36316_().getName());
	}

	private static void removeWindowFromPlayerWorld(ServerPlayer player) {
		if (player == null)
			return;
		// The player's bounding box grown by 256 blocks on each side.
		AABB searchBox = player.m_20191_().m_82400_(256.0);
		List<TheWindowEntity> windows = player.m_9236_().m_45976_(TheWindowEntity.class, searchBox);
		for (TheWindowEntity window : windows) {
			if (!window.m_6084_())
				continue;
			// Identity comparison: only windows whose target is this exact player object are
			// removed.
			if (window.m_5448_() != player)
				continue;
			window.m_142687_(Entity.RemovalReason.KILLED);
			TheWindowsjsonMod.LOGGER.info("[The_Windows.json] The_Window removed after player death.");
		}
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer))
			return;
		ServerPlayer player = (ServerPlayer) event.getEntity();
		ServerLevel overworld = player.m_20194_().m_129783_();
		WindowPlayerOutcomeData data = WindowPlayerOutcomeData.get(overworld);
		if (!data.hasWindowWin(player.m_20148_()))
			return;
		// The flag is cleared below before this work runs, so if the guard inside skips the
		// teleport, the flag is already gone.
		TheWindowsjsonMod.queueServerWork(2, () -> {
			if (player.m_213877_() || player.f_8906_ == null)
				return;
			teleportToWindowDimension(player);
		});
		data.clearWindowWin(player.m_20148_());
	}

	private static void teleportToWindowDimension(ServerPlayer player) {
		if (player == null || player.m_20194_() == null)
			return;
		ServerLevel windowLevel = player.m_20194_().m_129880_(WINDOW_DIMENSION);
		if (windowLevel == null) {
			TheWindowsjsonMod.LOGGER.error("[The_Windows.json] window_dimension does not exist.");
			return;
		}
		int centerX = 0;
		int centerZ = 0;
		// The two-block margins keep the ground block below and the top of the three-block check
		// inside the level.
		int maxY = windowLevel.m_151558_() - 2;
		int minY = windowLevel.m_141937_() + 2;
		// Sentinel meaning no spot was found in the centre column.
		int safeY = Integer.MIN_VALUE;
		for (int y = maxY; y >= minY; y--) {
			BlockPos feetPos = new BlockPos(centerX, y, centerZ);
			BlockPos groundPos = feetPos.m_7495_();
			BlockState groundState = windowLevel.m_8055_(groundPos);
			// Ground must have a non-empty shape and no fluid, and the feet block plus the two
			// above it must have empty shapes and no fluid.
			if (groundState.m_60812_(windowLevel, groundPos).m_83281_())
				continue;
			if (!groundState.m_60819_().m_76178_())
				continue;
			boolean clearSpace = true;
			for (int height = 0; height < 3; height++) {
				BlockPos checkPos = feetPos.m_6630_(height);
				BlockState state = windowLevel.m_8055_(checkPos);
				if (!state.m_60819_().m_76178_()) {
					clearSpace = false;
					break;
				}
				if (!state.m_60812_(windowLevel, checkPos).m_83281_()) {
					clearSpace = false;
					break;
				}
			}
			if (!clearSpace)
				continue;
			double spawnX = centerX + 0.5;
			double spawnY = y;
			double spawnZ = centerZ + 0.5;
			// Moves the player's current box by the offset to the candidate. A player at 100.3,
			// 64, -20.7 shifted to 0.5, 70, 0.5 gets an offset of -99.8, 6, 21.2.
			AABB playerBox = player.m_20191_().m_82386_(spawnX - player.m_20185_(), spawnY - player.m_20186_(), spawnZ - player.m_20189_());
			if (!windowLevel.m_45756_(player, playerBox))
				continue;
			safeY = y;
			break;
		}
		if (safeY == Integer.MIN_VALUE) {
			TheWindowsjsonMod.LOGGER.error("[The_Windows.json] Could not find safe Window Dimension spawn position at center.");
			// The fallback skips the player-box test and applies only the block checks in
			// findSurfaceAt.
			BlockPos fallback = findFallbackSpawnPosition(windowLevel);
			if (fallback == null)
				return;
			teleportPlayerToPosition(player, windowLevel, fallback);
			return;
		}
		teleportPlayerToPosition(player, windowLevel, new BlockPos(centerX, safeY, centerZ));
	}

	/**
	 * Rings of radius 1 to 32 around the origin, border cells only, and each column is scanned top
	 * to bottom. At most 8 * 528 = 4224 columns are tried.
	 */
	private static BlockPos findFallbackSpawnPosition(ServerLevel level) {
		for (int radius = 1; radius <= 32; radius++) {
			for (int x = -radius; x <= radius; x++) {
				for (int z = -radius; z <= radius; z++) {
					if (Math.abs(x) != radius && Math.abs(z) != radius)
						continue;
					BlockPos position = findSurfaceAt(level, x, z);
					if (position != null)
						return position;
				}
			}
		}
		return null;
	}

	/**
	 * Same block tests as the centre scan; returns the feet position of the highest match in the
	 * column, or null.
	 */
	private static BlockPos findSurfaceAt(ServerLevel level, int x, int z) {
		int maxY = level.m_151558_() - 2;
		int minY = level.m_141937_() + 2;
		for (int y = maxY; y >= minY; y--) {
			BlockPos feetPos = new BlockPos(x, y, z);
			BlockPos groundPos = feetPos.m_7495_();
			BlockState ground = level.m_8055_(groundPos);
			if (ground.m_60812_(level, groundPos).m_83281_())
				continue;
			if (!ground.m_60819_().m_76178_())
				continue;
			boolean clear = true;
			for (int height = 0; height < 3; height++) {
				BlockPos check = feetPos.m_6630_(height);
				BlockState state = level.m_8055_(check);
				if (!state.m_60819_().m_76178_()) {
					clear = false;
					break;
				}
				if (!state.m_60812_(level, check).m_83281_()) {
					clear = false;
					break;
				}
			}
			if (clear)
				return feetPos;
		}
		return null;
	}

	private static void teleportPlayerToPosition(ServerPlayer player, ServerLevel level, BlockPos position) {
		// Repeated here because both the centre path and the fallback path call this.
		if (player == null || player.f_8906_ == null)
			return;
		double x = position.m_123341_() + 0.5;
		double y = position.m_123342_();
		double z = position.m_123343_() + 0.5;
		// Keeps the player's current yaw and pitch; only the position and level change.
		player.m_8999_(level, x, y, z, player.m_146908_(), player.m_146909_());
		TheWindowsjsonMod.LOGGER.info("[The_Windows.json] {} teleported to Window Dimension at {} {} {}.", player.m_36316_().getName(), x, y, z);
		player.m_213846_(Component.m_237113_("Window Win"));
	}
}
