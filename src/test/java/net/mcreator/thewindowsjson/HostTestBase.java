package net.mcreator.thewindowsjson;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Boots the stand-in host with the mod through its loader, with a client, and logs in an op player. One JVM a class. */
public abstract class HostTestBase {
	/**
	 * Static fields are shared by every test in a class. Subclasses may replace host and player.
	 */
	@TempDir
	static Path runDir;
	protected static Host host;
	protected static ServerPlayer player;

	@BeforeAll
	static void boot() {
		host = new Host(runDir, true);
		// Permission level 4 makes Steve an op.
		player = host.login("Steve", 4);
	}
}
