// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer (host stand-in, see README).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.host.WorldgenFeature;

public class MinecraftServer {
	public static final int CHUNK_LOAD_RADIUS = 10; // the integrated server's usual view distance
	private final Path worldDir;
	private final String levelName;
	private final boolean dedicated;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Map<ServerLevel, Set<Long>> loadedChunks = new HashMap<>();
	private final List<WorldgenFeature> features = WorldgenFeature.load(MinecraftServer.class.getClassLoader()); // world generation's feature step, from the mods' data
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands = new Commands();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	public final CompoundTag levelData; // level.dat's Data: read at boot, its times written on stop

	public MinecraftServer(Path runDir, String levelName, boolean dedicated) {
		this.worldDir = runDir.resolve(levelName);
		this.levelName = levelName;
		this.dedicated = dedicated;
		try {
			java.nio.file.Files.createDirectories(worldDir);
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		this.levelData = read(worldDir.resolve("level.dat")).m_128469_("Data");
	}

	// a world file in the game's gzipped NBT, an empty tag if there is none yet
	public static CompoundTag read(Path file) {
		try {
			return java.nio.file.Files.exists(file) ? NbtIo.m_128937_(file.toFile()) : new CompoundTag();
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	public static void write(CompoundTag tag, Path file) {
		try {
			java.nio.file.Files.createDirectories(file.getParent());
			NbtIo.m_128944_(tag, file.toFile());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	// the game and day time are the overworld's, which every level shares in the game
	public void saveLevelData() {
		levelData.m_128356_("Time", m_129783_().m_46467_());
		levelData.m_128356_("DayTime", m_129783_().m_46468_());
		CompoundTag root = new CompoundTag();
		root.m_128365_("Data", levelData);
		write(root, worldDir.resolve("level.dat"));
	}

	public void addLevel(ServerLevel level) {
		levels.put(level.m_46472_(), level);
	}

	public ServerLevel m_129880_(ResourceKey<Level> key) {
		return levels.get(key);
	}

	public ServerLevel m_129783_() {
		return levels.get(Level.f_46428_);
	}

	public Iterable<ServerLevel> m_129785_() {
		return levels.values();
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public Commands m_129892_() {
		return commands;
	}

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	public boolean m_6982_() {
		return dedicated;
	}

	public Path m_129843_(LevelResource resource) {
		return worldDir.resolve(resource.m_78187_()).normalize();
	}

	public WorldData m_129910_() {
		// The world data here answers only with the level name.
		return () -> levelName;
	}

	public void m_5705_(BooleanSupplier hasTimeLeft) {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		// Levels tick between their LevelTickEvent pair as in the game, but players are never
		// ticked themselves: their PlayerTickEvent pair is posted back to back.
		for (ServerLevel level : levels.values().toArray(new ServerLevel[0])) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
			level.m_8793_(hasTimeLeft);
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
		}
		for (ServerPlayer player : playerList.m_11314_().toArray(new ServerPlayer[0])) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
			loadChunksAround(player);
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	/**
	 * Chunks are never unloaded here, so each one gets ChunkEvent.Load at most once per level per
	 * run, unlike the game's chunk system.
	 */
	public void loadChunksAround(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		Set<Long> loaded = loadedChunks.computeIfAbsent(level, l -> new HashSet<>());
		int cx = ((int) Math.floor(player.m_20185_())) >> 4;
		int cz = ((int) Math.floor(player.m_20189_())) >> 4;
		for (int x = cx - CHUNK_LOAD_RADIUS; x <= cx + CHUNK_LOAD_RADIUS; x++)
			for (int z = cz - CHUNK_LOAD_RADIUS; z <= cz + CHUNK_LOAD_RADIUS; z++)
				if (loaded.add(ChunkPos.m_45589_(x, z))) { // the stand-in's blocks live for the run: a chunk first loaded is first generated
					for (WorldgenFeature feature : features)
						feature.place(level, new ChunkPos(x, z));
					MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level.m_6325_(x, z), level, true));
				}
	}
}
