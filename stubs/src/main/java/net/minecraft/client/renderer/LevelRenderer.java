// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.LevelRenderer (host stand-in, see README): of the sky, it binds only the sun's texture.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;

public class LevelRenderer {
	private static final ResourceLocation SUN_LOCATION = new ResourceLocation("textures/environment/sun.png");

	public void m_202423_(PoseStack poseStack, Matrix4f projection, float partialTick, Camera camera, boolean foggy, Runnable fogSetup) {
		RenderSystem.setShaderTexture(0, SUN_LOCATION);
	}
}
