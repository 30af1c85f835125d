// Stand-in for Forge 47's net.minecraftforge.event.ServerChatEvent (host stand-in, see README).
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ServerChatEvent extends Event {
	private final ServerPlayer player;
	private Component message;

	/**
	 * The raw text is ignored here, unlike Forge, which keeps it for getRawText.
	 */
	public ServerChatEvent(ServerPlayer player, String rawText, Component message) {
		this.player = player;
		this.message = message;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	public Component getMessage() {
		return message;
	}
}
