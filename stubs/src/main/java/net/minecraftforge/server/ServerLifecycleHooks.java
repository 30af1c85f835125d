// Stand-in for Forge 47's net.minecraftforge.server.ServerLifecycleHooks (host stand-in, see README).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
	private static MinecraftServer currentServer;

	public static MinecraftServer getCurrentServer() {
		return currentServer;
	}

	/**
	 * This only stores the server, whereas Forge's hook also posts ServerStartingEvent.
	 */
	public static void handleServerStarting(MinecraftServer server) {
		currentServer = server;
	}

	public static void handleServerStopped(MinecraftServer server) {
		if (currentServer == server)
			currentServer = null;
	}
}
