// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.GameRenderer (host stand-in, see README).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
	private final Minecraft minecraft;
	private final Camera mainCamera = new Camera();
	private ResourceLocation postEffect;
	public final List<String> effectLog = new ArrayList<>();

	public GameRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Camera m_109153_() {
		return mainCamera;
	}

	/**
	 * Records the id even when no shader file exists, whereas Minecraft logs a failure and leaves
	 * no effect active.
	 */
	public void m_109128_(ResourceLocation id) {
		if (GameRenderer.class.getResource("/assets/" + id.m_135827_() + "/" + id.m_135815_()) == null)
			effectLog.add("load " + id + " (shader file not shipped)");
		else
			effectLog.add("load " + id);
		postEffect = id;
	}

	public void m_109086_() {
		if (postEffect != null)
			effectLog.add("shutdown " + postEffect);
		postEffect = null;
	}

	public ResourceLocation currentEffect() {
		return postEffect;
	}
}
