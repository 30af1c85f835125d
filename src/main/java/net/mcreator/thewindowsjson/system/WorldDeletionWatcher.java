/*
 * Registers itself on the Forge event bus once and reacts when a server level unloads. It
 * continues only when m_6982_ is false and the level's key is Level.f_46428_. It then records the
 * level folder and the first online player's name, and starts a background thread that writes a
 * text note into the user's home Desktop directory if the folder disappears within the polling
 * window.
 */
package net.mcreator.thewindowsjson.system;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class WorldDeletionWatcher {
	/**
	 * Guards against registering twice when init is called more than once.
	 */
	private static boolean initialized = false;

	private WorldDeletionWatcher() {
	}

	public static void init() {
		if (initialized)
			return;
		initialized = true;
		MinecraftForge.EVENT_BUS.register(new WorldDeletionWatcher());
	}

	@SubscribeEvent
	public void unload(LevelEvent.Unload event) {
		if (!(event.getLevel() instanceof ServerLevel serverLevel))
			return;
		MinecraftServer server = serverLevel.m_7654_();
		if (server == null)
			return;
		if (server.m_6982_())
			return;
		if (serverLevel.m_46472_() != Level.f_46428_)
			return;

		Path worldFolder = server.m_129843_(LevelResource.f_78182_);
		// Falls back to "Player" when nobody is online at unload.
		String playerName = server.m_6846_().m_11314_().stream().findFirst()
				.map(player -> player.m_36316_().getName())
				.orElse("Player");

		File folder = worldFolder.toFile();
		// Polls for up to a minute; if the world folder disappears, leaves a note on the desktop
		new Thread(() -> {
			try {
				for (int i = 0; i < 60; i++) {
					Thread.sleep(1_000L);
					// If the Desktop directory is missing, the thread ends without writing. Any
					// exception, including an interruption during sleep, ends the thread silently.
					if (!folder.exists()) {
						File desktop = new File(System.getProperty("user.home"), "Desktop");
						if (!desktop.isDirectory()) {
							return;
						}
						File out = new File(desktop, "The_Window_WORLD_DELETED.txt");
						try (FileWriter writer = new FileWriter(out)) {
							writer.write("Thanks " + playerName
									+ ", What this world deleted, you set me free now I'm free and I can destroy servers, Wi-Fi networks, create viruses, malware, and more... \"As a sign of respect, the window\"");
						}
						return;
					}
				}
			} catch (Throwable ignored) {
			}
		}, "TheWindows-WorldDeleteWatcher").start();
	}
}
