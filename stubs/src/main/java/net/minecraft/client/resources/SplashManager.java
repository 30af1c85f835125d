// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.SplashManager (host stand-in, see README).
package net.minecraft.client.resources;

import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.components.SplashRenderer;

public class SplashManager {
	private static final List<String> SPLASHES = List.of("Also try Terraria!", "Made by Notch!", "Pixels!", "Now Java 17!", "Woo, /v/!", "Technically good!", "Cubism!", "Hello world!");
	private final Random random = new Random();

	public SplashRenderer getSplash() {
		// Fixed list; Minecraft adds dated and player-name splashes.
		return new SplashRenderer(SPLASHES.get(random.nextInt(SPLASHES.size())));
	}
}
