// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack (host stand-in, see README).
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
	private final Entity entity;
	private final int permissionLevel;
	public final List<String> failures = new ArrayList<>();

	public CommandSourceStack(Entity entity, ServerLevel level, MinecraftServer server, int permissionLevel) {
		this.entity = entity;
		this.permissionLevel = permissionLevel;
	}

	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player)
			return player;
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	/**
	 * Also keeps each failure's plain text in failures, a record Minecraft does not keep.
	 */
	public void m_81352_(Component message) {
		failures.add(message.getString());
		if (entity instanceof ServerPlayer player)
			player.m_213846_(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
	}
}
