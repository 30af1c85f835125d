// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Window (host stand-in, see README).
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
	private long handle;
	private int width;
	private int height;
	private int guiScale;
	private String glfwError;

	public Window(int width, int height) {
		setSize(width, height);
	}

	/**
	 * Lazily creates a hidden, no-API GLFW window on first call and rethrows any earlier failure;
	 * Minecraft's Window creates its window when constructed.
	 */
	public long m_85439_() {
		if (glfwError != null)
			throw new IllegalStateException(glfwError);
		if (handle == 0L) {
			if (!GLFW.glfwInit()) {
				glfwError = "glfwInit failed: no display (DISPLAY=" + System.getenv("DISPLAY") + "); run the host under Xvfb";
				throw new IllegalStateException(glfwError);
			}
			GLFW.glfwDefaultWindowHints();
			GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
			GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
			handle = GLFW.glfwCreateWindow(width, height, "Minecraft* 1.20.1", 0L, 0L);
			if (handle == 0L) {
				glfwError = "glfwCreateWindow failed";
				throw new IllegalStateException(glfwError);
			}
		}
		return handle;
	}

	public void close() {
		if (handle != 0L) {
			GLFW.glfwDestroyWindow(handle);
			handle = 0L;
		}
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		int scale = 1;
		while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240)
			scale++;
		this.guiScale = scale;
		if (handle != 0L)
			GLFW.glfwSetWindowSize(handle, width, height);
	}

	public int m_85445_() {
		return (width + guiScale - 1) / guiScale;
	}

	public int m_85446_() {
		return (height + guiScale - 1) / guiScale;
	}
}
