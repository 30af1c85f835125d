// Stand-in for Forge 47's net.minecraftforge.client.event.ClientPlayerNetworkEvent (host stand-in, see README).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {
	}
}
