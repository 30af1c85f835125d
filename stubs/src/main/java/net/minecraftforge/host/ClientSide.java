// Stand-in host: what the host asks of the client side (implemented by net.minecraftforge.host.client.ClientHost).
package net.minecraftforge.host;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.IEventBus;

public interface ClientSide {
	String IMPLEMENTATION = "net.minecraftforge.host.client.ClientHost";

	void registerClient(IEventBus modBus);

	void start(MinecraftServer server, ServerPlayer player);

	void tick();

	void stop();
}
