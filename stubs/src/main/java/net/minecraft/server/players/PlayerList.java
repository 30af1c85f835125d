// Stand-in for Minecraft 1.20.1's net.minecraft.server.players.PlayerList (host stand-in, see README).
package net.minecraft.server.players;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, Integer> opLevels = new HashMap<>();
	public final List<String> broadcastLog = new ArrayList<>();
	private final MinecraftServer server;

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	private Path file(ServerPlayer player) {
		return server.m_129843_(LevelResource.f_78182_).resolve("playerdata/" + player.m_20148_() + ".dat");
	}

	// playerdata/<uuid>.dat as the game keeps it: dimension, position, rotation and persistent data; false for a new player
	public boolean load(ServerPlayer player) {
		CompoundTag tag = MinecraftServer.read(file(player));
		if (tag.m_128456_())
			return false;
		ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(tag.m_128461_("Dimension"))));
		// An unknown dimension leaves the player in its current level, where the game falls back
		// to the overworld.
		if (level != null)
			player.m_284535_(level);
		ListTag pos = tag.m_128437_("Pos", 6), rot = tag.m_128437_("Rotation", 5);
		player.m_7678_(n(pos, 0), n(pos, 1), n(pos, 2), (float) n(rot, 0), (float) n(rot, 1));
		player.getPersistentData().m_128391_(tag.m_128469_("ForgeData"));
		return true;
	}

	private static double n(ListTag list, int i) {
		return ((NumericTag) list.get(i)).m_7061_();
	}

	/**
	 * Only these four entries are written, not the rest of the player data the game saves.
	 */
	public void save(ServerPlayer player) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
		ListTag pos = new ListTag(), rot = new ListTag();
		for (double d : new double[] { player.m_20185_(), player.m_20186_(), player.m_20189_() })
			pos.add(DoubleTag.m_128500_(d));
		rot.add(FloatTag.m_128566_(player.m_146908_()));
		rot.add(FloatTag.m_128566_(player.m_146909_()));
		tag.m_128365_("Pos", pos);
		tag.m_128365_("Rotation", rot);
		tag.m_128365_("ForgeData", player.getPersistentData().m_6426_());
		MinecraftServer.write(tag, file(player));
	}

	public List<ServerPlayer> m_11314_() {
		return players;
	}

	public ServerPlayer m_11259_(UUID id) {
		for (ServerPlayer p : players)
			if (p.m_20148_().equals(id))
				return p;
		return null;
	}

	public void m_240416_(Component message, boolean overlay) {
		broadcastLog.add((overlay ? "[action bar] " : "") + message.getString());
		for (ServerPlayer p : new ArrayList<>(players)) {
			if (overlay)
				p.m_5661_(message, true);
			else
				p.m_213846_(message);
		}
	}

	/**
	 * Op levels live only in memory here, not in the game's ops list; unknown players get 0.
	 */
	public void setOpLevel(UUID id, int level) {
		opLevels.put(id, level);
	}

	public int getOpLevel(UUID id) {
		return opLevels.getOrDefault(id, 0);
	}
}
