/*
 * Turns numeric commands passed to handle into client-side corruption effects: a countdown state,
 * an active corruption and a red chunk-deletion warning. While corruption is active, each
 * end-phase tick sets new random camera and GUI offsets and nudges the game window around a saved
 * position. The GUI handler draws noise stripes and the red tint, and the getters expose the
 * offsets to other code. The window position is captured on the first corruption tick and restored
 * by command 2, which logout also sends.
 */
package net.mcreator.thewindowsjson.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CorruptionEventClient {
	private static boolean isCorruptionActive = false;
	private static boolean isCountdownActive = false;
	private static boolean chunkDeletionWarning = false;
	/**
	 * Countdown for the red warning; the flag turns off when it reaches zero.
	 */
	private static int chunkDeletionWarningTicks = 0;

	private static float cameraShakeX = 0;
	private static float cameraShakeY = 0;
	private static float guiShakeX = 0;
	private static float guiShakeY = 0;

	// Переменные для сохранения оригинальной позиции окна
	private static int originalWindowX = 0;
	private static int originalWindowY = 0;
	/**
	 * When false, the next corruption tick captures the window position; command 1 clears it, so
	 * each new corruption captures it again.
	 */
	private static boolean windowPositionSaved = false;

	/**
	 * Type 0 and type 1 each clear the other state. Type 2 ends both and restores the window only
	 * if a position was captured. Type 3 is independent of the other states. Any other value is
	 * ignored.
	 */
	public static void handle(int type) {
		Minecraft minecraft = Minecraft.m_91087_();
		switch (type) {
			case 0: // start countdown
				isCountdownActive = true;
				isCorruptionActive = false;
				break;
			case 1: // start corruption
				isCountdownActive = false;
				isCorruptionActive = true;
				windowPositionSaved = false; // Сбрасываем флаг сохранения позиции
				break;
			case 2: // stop
				isCountdownActive = false;
				isCorruptionActive = false;
				// Сбрасываем все сдвиги
				cameraShakeX = 0;
				cameraShakeY = 0;
				guiShakeX = 0;
				guiShakeY = 0;
				// Возвращаем окно в исходную позицию
				if (windowPositionSaved && minecraft.m_91268_() != null) {
					long handle = minecraft.m_91268_().m_85439_();
					GLFW.glfwSetWindowPos(handle, originalWindowX, originalWindowY);
				}
				break;
			case 3: // start chunk deletion warning
				chunkDeletionWarning = true;
				// 40 ticks is about two seconds; a repeated command 3 restarts the count.
				chunkDeletionWarningTicks = 40;
				break;
		}
	}

	@SubscribeEvent
	public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
		handle(2); // leaving the world ends the corruption on this client too
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Without any active state, the tick does no work.
		if (!isCorruptionActive && !isCountdownActive && !chunkDeletionWarning)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.m_91268_() == null)
			return;

		// Сохраняем оригинальную позицию окна при первом запуске
		if (!windowPositionSaved && isCorruptionActive) {
			long handle = minecraft.m_91268_().m_85439_();
			int[] posX = new int[1];
			int[] posY = new int[1];
			GLFW.glfwGetWindowPos(handle, posX, posY);
			originalWindowX = posX[0];
			originalWindowY = posY[0];
			windowPositionSaved = true;
		}

		if (isCorruptionActive) {
			// Случайное дрожание камеры
			cameraShakeX = (float) (Math.random() - 0.5) * 6.0f;
			cameraShakeY = (float) (Math.random() - 0.5) * 6.0f;

			// Случайный сдвиг GUI
			guiShakeX = (float) (Math.random() - 0.5) * 3.0f;
			guiShakeY = (float) (Math.random() - 0.5) * 3.0f;

			if (windowPositionSaved) {
				// Сдвигаем окно в случайном направлении
				long handle = minecraft.m_91268_().m_85439_();
				// (Math.random() - 0.5) * 8 truncated toward zero gives -3 to 3 pixels. Each
				// offset is relative to the saved position, so the window never drifts.
				int shakeX = (int) ((Math.random() - 0.5) * 8);
				int shakeY = (int) ((Math.random() - 0.5) * 8);
				GLFW.glfwSetWindowPos(handle, originalWindowX + shakeX, originalWindowY + shakeY);
			}
		}

		// The warning keeps counting down even when corruption is off.
		if (chunkDeletionWarningTicks > 0) {
			chunkDeletionWarningTicks--;
			if (chunkDeletionWarningTicks <= 0) {
				chunkDeletionWarning = false;
			}
		}
	}

	@SubscribeEvent
	public static void onRenderGuiOverlay(RenderGuiEvent.Post event) {
		if (!isCorruptionActive && !chunkDeletionWarning)
			return;

		// Stripes appear in about 20% of frames, 3 to 7 at a time. Each is 1 to 3 px tall and from
		// 20 to 19 + width/2 px wide. x is limited to width - w so the stripe ends inside the
		// screen.
		if (isCorruptionActive && Math.random() < 0.2) {
			int width = Minecraft.m_91087_().m_91268_().m_85445_();
			int height = Minecraft.m_91087_().m_91268_().m_85446_();
			int stripeCount = 3 + (int) (Math.random() * 5);
			for (int i = 0; i < stripeCount; i++) {
				int y = (int) (Math.random() * height);
				int h = 1 + (int) (Math.random() * 3);
				int w = 20 + (int) (Math.random() * (width / 2));
				int x = (int) (Math.random() * (width - w));

				// Цветные полосы для имитации цифрового шума
				int r = (int) (Math.random() * 256);
				int g = (int) (Math.random() * 256);
				int b = (int) (Math.random() * 256);
				// Alpha 80 to 139 is packed as ARGB; for example, alpha 100 with pure red gives
				// 0x64FF0000.
				int alpha = 80 + (int) (Math.random() * 60);

				event.getGuiGraphics().m_280509_(x, y, x + w, y + h, (alpha << 24) | (r << 16) | (g << 8) | b);
			}
		}

		if (chunkDeletionWarning) {
			int width = Minecraft.m_91087_().m_91268_().m_85445_();
			int height = Minecraft.m_91087_().m_91268_().m_85446_();
			// The red tint is drawn every frame of the warning, over any stripes.
			event.getGuiGraphics().m_280509_(0, 0, width, height, 0x88FF0000); // красная вспышка
		}
	}

	/**
	 * The getters return the last tick's values; only command 2 resets them to zero.
	 */
	public static float getCameraShakeX() {
		return cameraShakeX;
	}
	public static float getCameraShakeY() {
		return cameraShakeY;
	}
	public static float getGuiShakeX() {
		return guiShakeX;
	}
	public static float getGuiShakeY() {
		return guiShakeY;
	}
}
