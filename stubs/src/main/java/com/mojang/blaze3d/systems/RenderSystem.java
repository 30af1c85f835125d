// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem (host stand-in, see README).
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Records calls and values only; unlike Minecraft, no OpenGL state changes.
 */
public class RenderSystem {
	public static final List<String> callLog = new ArrayList<>();
	public static boolean blend;
	public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

	public static void enableBlend() {
		blend = true;
		callLog.add("enableBlend");
	}

	public static void disableBlend() {
		blend = false;
		callLog.add("disableBlend");
	}

	public static void setShaderTexture(int unit, ResourceLocation texture) {
		shaderTextures[unit] = texture;
	}

	public static void defaultBlendFunc() {
		callLog.add("defaultBlendFunc");
	}
}
