// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft (host stand-in, see README).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Screen f_91080_;
	public final Font f_91062_ = new Font();
	public final Options f_91066_ = new Options();
	public final ForgeGui f_91065_;
	public final GameRenderer f_91063_;
	public final LevelRenderer f_91060_ = new LevelRenderer();
	public final ParticleEngine f_91061_ = new ParticleEngine();
	private final Window window = new Window(854, 480);
	private final SoundManager soundManager = new SoundManager();
	private final SplashManager splashManager = new SplashManager();
	private final PackRepository resourcePackRepository = new PackRepository(List.of("vanilla", "mod_resources", "programmer_art", "high_contrast"), List.of("vanilla", "mod_resources"));

	public Minecraft() {
		instance = this;
		this.f_91065_ = new ForgeGui(this);
		this.f_91063_ = new GameRenderer(this);
		this.f_91066_.m_274546_(resourcePackRepository);
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public Window m_91268_() {
		return window;
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public SplashManager m_91310_() {
		return splashManager;
	}

	public PackRepository m_91099_() {
		return resourcePackRepository;
	}

	public boolean m_91104_() {
		return f_91073_ != null && f_91080_ != null && f_91080_.m_7043_();
	}

	/**
	 * Does nothing here; Minecraft's stop ends its run loop.
	 */
	public void m_91395_() {
	}

	/**
	 * Runs the task at once on the calling thread; Minecraft queues tasks from other threads onto
	 * its main thread.
	 */
	public void m_6937_(Runnable task) {
		task.run();
	}

	public void m_91152_(Screen screen) {
		if (screen == null && f_91073_ == null)
			screen = new TitleScreen();
		Screen old = f_91080_;
		if (screen != old) {
			ScreenEvent.Opening opening = new ScreenEvent.Opening(old, screen);
			if (screen != null && MinecraftForge.EVENT_BUS.post(opening))
				return;
			if (screen != null)
				screen = opening.getNewScreen();
			if (old != null && screen != old) {
				MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
				old.m_7861_();
			}
		}
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}
}
