/*
 * Checks that deleting a stopped world's folder makes the mod write a note to the Desktop folder
 * under user.home.
 */
package net.mcreator.thewindowsjson;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.world.level.storage.LevelResource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldDeletionTest extends HostTestBase {
	@TempDir
	static Path home;

	@Test
	void deletedWorldLeavesDesktopNote() throws Exception {
		// user.home is redirected to a temp directory before the world is stopped and deleted, so
		// the note is written there.
		System.setProperty("user.home", home.toString());
		Path desktop = Files.createDirectories(home.resolve("Desktop")), note = desktop.resolve("The_Window_WORLD_DELETED.txt");
		Path world = host.server.m_129843_(LevelResource.f_78182_);
		host.stop();
		assertTrue(Files.isDirectory(world));
		try (Stream<Path> s = Files.walk(world)) {
			// Reverse order deletes files before the folders that hold them, because a folder must
			// be empty before it can be deleted.
			s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		// Polls up to 40 times at 100 ms, about 4 seconds, for the note to appear.
		for (int i = 0; i < 40 && !Files.exists(note); i++)
			Thread.sleep(100);
		String text = Files.readString(note);
		assertTrue(text.startsWith("Thanks ") && text.contains(", What this world deleted, you set me free"), text);
	}
}
