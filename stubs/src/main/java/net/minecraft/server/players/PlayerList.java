// Stand-in for Minecraft 1.20.1's net.minecraft.server.players.PlayerList (host stand-in, see README).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, Integer> opLevels = new HashMap<>();
	public final List<String> broadcastLog = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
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

	public void setOpLevel(UUID id, int level) {
		opLevels.put(id, level);
	}

	public int getOpLevel(UUID id) {
		return opLevels.getOrDefault(id, 0);
	}
}
