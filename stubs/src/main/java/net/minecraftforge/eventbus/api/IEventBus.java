// Stand-in for Forge 47's net.minecraftforge.eventbus.api.IEventBus (host stand-in, see README).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	void register(Object target);

	<T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

	void unregister(Object target);

	boolean post(Event event);
}
