// Stand-in for Minecraft 1.20.1's net.minecraft.server.network.ServerGamePacketListenerImpl (host stand-in, see README).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

// The player's connection: records why it was closed
public class ServerGamePacketListenerImpl {
	private final MinecraftServer server;
	public ServerPlayer f_9743_;
	public final List<String> disconnectLog = new ArrayList<>();

	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.f_9743_ = player;
	}

	public void m_9774_(double x, double y, double z, float yaw, float pitch) {
		f_9743_.m_7678_(x, y, z, yaw, pitch);
		f_9743_.m_5616_(yaw);
	}

	public void m_9942_(Component reason) {
		// Only logs the reason; the game also closes the connection and removes the player.
		disconnectLog.add(reason.getString());
	}
}
