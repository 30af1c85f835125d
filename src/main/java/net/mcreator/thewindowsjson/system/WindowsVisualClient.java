/*
 * Client-side effect controller: trigger turns an effect code and a duration into per-effect
 * countdown counters or one-shot flags, and the Forge event handlers below read those counters
 * every tick and frame. At the END phase of each client tick, and only while a player exists, the
 * counters count down and the post shader is removed once both shader counters reach zero. The GUI
 * pre-render handler pushes a jittered pose, and the post handler pops it after drawing black
 * rectangles and red text, so the two must stay paired through guiPosePushed. While the
 * empty-inventory counter runs, the overlay and hand handlers cancel the hotbar, item-name and
 * hand rendering.
 */
package net.mcreator.thewindowsjson.system;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.mcreator.thewindowsjson.network.WindowsWarningScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson", value = Dist.CLIENT)
public final class WindowsVisualClient {
	private static final Random RANDOM = new Random();
	private static int glitchTicks;
	private static int invertTicks;
	private static int shakeTicks;
	private static int squaresTicks;
	private static int textTicks;
	private static int emptyInvTicks;

	/**
	 * Set only when loading a post shader succeeds, so tickShader skips unloading when nothing is
	 * loaded.
	 */
	private static int activeShader; // 0 none, 1 glitch, 2 invert
	private static boolean brokenSun;
	private static boolean programmerArtLoaded;

	/**
	 * Each entry is {x, y, width, height}, drawn only while squaresTicks is positive.
	 */
	private static final List<int[]> SQUARES = new ArrayList<>();

	private WindowsVisualClient() {
	}

	/**
	 * Codes 3 and 4 both start the shake, and unknown codes are ignored. A tick count below 1
	 * becomes 1, so trigger(7, 0) still shows squares for one tick. Code 14 lasts at least 200
	 * ticks, so trigger(14, 50) runs for 200.
	 */
	public static void trigger(int newEffect, int ticks) {
		Minecraft mc = Minecraft.m_91087_();
		int dur = Math.max(1, ticks);
		switch (newEffect) {
			case 1 -> startShader(mc, 1, dur);
			case 2 -> startShader(mc, 2, dur);
			case 3 -> shakeTicks = dur;
			case 4 -> shakeTicks = dur;
			case 7 -> {
				squaresTicks = dur;
				rebuildSquares();
			}
			case 8 -> textTicks = dur;
			case 9 -> WindowsWarningScreen.show();
			case 10 -> enableProgrammerArt(mc);
			case 12 -> brokenSun = true;
			case 14 -> emptyInvTicks = Math.max(dur, 200);
			default -> {
			}
		}
	}

	public static boolean isBrokenSun() {
		return brokenSun;
	}

	public static boolean isVisualEmptyInventory() {
		return emptyInvTicks > 0;
	}

	/**
	 * Reports the first running counter in this fixed order, so with glitch and shake both active
	 * it returns 1, and a shake started with code 3 reports 4. The brokenSun flag is never
	 * reported here.
	 */
	public static int getEffect() {
		if (glitchTicks > 0)
			return 1;
		if (invertTicks > 0)
			return 2;
		if (shakeTicks > 0)
			return 4;
		if (squaresTicks > 0)
			return 7;
		if (textTicks > 0)
			return 8;
		if (emptyInvTicks > 0)
			return 14;
		return 0;
	}

	/**
	 * Longest remaining countdown of all timed effects, whichever one getEffect reports.
	 */
	public static int getTicks() {
		return Math.max(Math.max(glitchTicks, invertTicks),
				Math.max(shakeTicks, Math.max(squaresTicks, Math.max(textTicks, emptyInvTicks))));
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Filtering to one phase makes the counters drop exactly once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (Minecraft.m_91087_().f_91074_ == null)
			return;
		tickTimer();
		tickShader(Minecraft.m_91087_());
	}

	private static boolean guiPosePushed;

	@SubscribeEvent
	public static void onRenderGuiPre(RenderGuiEvent.Pre event) {
		// Reset every frame so the post handler pops only a pose pushed in this frame.
		guiPosePushed = false;
		if (shakeTicks <= 0)
			return;
		// The jitter range grows with the remaining time: with 40 ticks left, power is 8 and each
		// offset lies in [-4, 4).
		float power = 6.0F + shakeTicks / 20.0F;
		float dx = (RANDOM.nextFloat() - 0.5F) * power;
		float dy = (RANDOM.nextFloat() - 0.5F) * power;
		event.getGuiGraphics().m_280168_().m_85836_();
		event.getGuiGraphics().m_280168_().m_252880_(dx, dy, 0.0F);
		guiPosePushed = true;
	}

	@SubscribeEvent
	public static void onRenderGuiPost(RenderGuiEvent.Post event) {
		drawSquares(event.getGuiGraphics());
		drawGiantText(event.getGuiGraphics());
		// Popping only after a push keeps the pose stack balanced.
		if (guiPosePushed) {
			event.getGuiGraphics().m_280168_().m_85849_();
			guiPosePushed = false;
		}
	}

	@SubscribeEvent
	public static void onOverlay(RenderGuiOverlayEvent.Pre event) {
		if (emptyInvTicks <= 0)
			return;
		if (event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())
				|| event.getOverlay().id().equals(VanillaGuiOverlay.ITEM_NAME.id())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		if (emptyInvTicks > 0)
			event.setCanceled(true);
	}

	private static void tickTimer() {
		if (glitchTicks > 0)
			glitchTicks--;
		if (invertTicks > 0)
			invertTicks--;
		if (shakeTicks > 0)
			shakeTicks--;
		if (squaresTicks > 0) {
			squaresTicks--;
			// Squares are reshuffled every 20 ticks while the effect runs, for example at 60, 40,
			// 20 and 0 remaining.
			if (squaresTicks % 20 == 0)
				rebuildSquares();
		}
		if (textTicks > 0)
			textTicks--;
		if (emptyInvTicks > 0)
			emptyInvTicks--;
	}

	/**
	 * Glitch and invert exclude each other, since starting one zeroes the other's counter. If
	 * loading throws, activeShader returns to 0.
	 */
	private static void startShader(Minecraft mc, int which, int dur) {
		if (which == 1) {
			glitchTicks = dur;
			invertTicks = 0;
		} else {
			invertTicks = dur;
			glitchTicks = 0;
		}
		if (mc.f_91063_ == null)
			return;
		ResourceLocation id = which == 1
				? new ResourceLocation("the_windowsjson", "shaders/post/glitch.json")
				: new ResourceLocation("shaders/post/invert.json");
		try {
			mc.f_91063_.m_109128_(id);
			activeShader = which;
		} catch (Throwable t) {
			activeShader = 0;
		}
	}

	private static void tickShader(Minecraft mc) {
		if (mc.f_91063_ == null)
			return;
		// The shader is removed only after both counters expire; any error is swallowed and the
		// state is cleared anyway.
		if (glitchTicks <= 0 && invertTicks <= 0 && activeShader != 0) {
			try {
				mc.f_91063_.m_109086_();
			} catch (Throwable ignored) {
			}
			activeShader = 0;
		}
	}

	private static void enableProgrammerArt(Minecraft mc) {
		// programmerArtLoaded makes this run once, even when the pack was already selected.
		if (programmerArtLoaded || mc == null)
			return;
		PackRepository pr = mc.m_91099_();
		pr.m_10506_();
		// Copies the selection into a new list before adding to it.
		Collection<String> selected = new ArrayList<>(pr.m_10523_());
		if (!selected.contains("programmer_art")) {
			selected.add("programmer_art");
			pr.m_10509_(selected);
			mc.f_91066_.m_274546_(pr);
		}
		programmerArtLoaded = true;
	}

	private static void rebuildSquares() {
		SQUARES.clear();
		Minecraft mc = Minecraft.m_91087_();
		int sw = mc.m_91268_().m_85445_();
		int sh = mc.m_91268_().m_85446_();
		// Produces 8 to 17 rectangles, each 12 to 101 wide and 12 to 81 tall. The max(1, ...)
		// bound keeps nextInt valid when a rectangle is wider than the screen, which places it at
		// 0.
		int n = 8 + RANDOM.nextInt(10);
		for (int i = 0; i < n; i++) {
			int w = 12 + RANDOM.nextInt(90);
			int h = 12 + RANDOM.nextInt(70);
			int x = RANDOM.nextInt(Math.max(1, sw - w));
			int y = RANDOM.nextInt(Math.max(1, sh - h));
			SQUARES.add(new int[] { x, y, w, h });
		}
	}

	private static void drawSquares(GuiGraphics g) {
		if (squaresTicks <= 0)
			return;
		for (int[] s : SQUARES) {
			g.m_280509_(s[0], s[1], s[0] + s[2], s[1] + s[3], 0xFF000000);
		}
	}

	private static void drawGiantText(GuiGraphics g) {
		if (textTicks <= 0)
			return;
		Minecraft mc = Minecraft.m_91087_();
		int sw = mc.m_91268_().m_85445_();
		int sh = mc.m_91268_().m_85446_();
		String[] lines = { "DELETE THE WORLD", "ERROR", "0xWINDOW", "SYSTEM FAILURE", "???" };
		PoseStack pose = g.m_280168_();
		for (int i = 0; i < 5; i++) {
			// Each line pushes and pops its own pose so translations and scales don't add up
			// across lines.
			pose.m_85836_();
			// Scales cycle 2.4, 3.4, 4.4, 2.4, 3.4, and each line sits 18 further right and 28
			// lower than the one before, starting at 8% and 12% of the screen size.
			float s = 2.4F + (i % 3);
			pose.m_252880_(sw * 0.08F + i * 18, sh * 0.12F + i * 28, 0.0F);
			pose.m_85841_(s, s, 1.0F);
			g.m_280614_(mc.f_91062_, Component.m_237113_(lines[i % lines.length]), 0, 0, 0xFFFF2222, false);
			pose.m_85849_();
		}
	}

	/**
	 * The screen argument is ignored; the answer depends only on the empty-inventory counter.
	 */
	public static boolean shouldHideContainerSlot(AbstractContainerScreen<?> screen) {
		return emptyInvTicks > 0;
	}
}
