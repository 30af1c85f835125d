/*
 * Client mixin into LevelRenderer that replaces the texture argument of the first setShaderTexture
 * call in m_202423_ with a broken-sun texture while WindowsVisualClient.isBrokenSun() is true;
 * otherwise the original texture passes through unchanged.
 */
package net.mcreator.thewindowsjson.mixin;

import net.mcreator.thewindowsjson.system.WindowsVisualClient;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(LevelRenderer.class)
public class BrokenSunMixin {

    private static final ResourceLocation BROKEN_SUN =
            new ResourceLocation("the_windowsjson", "textures/environment/broken_sun.png");

    // The sun is the first texture the sky binds
    @ModifyArg(method = "m_202423_", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/resources/ResourceLocation;)V", ordinal = 0), index = 1)
    private ResourceLocation theWindowsJson$brokenSun(ResourceLocation sun) {
        // Checked on every call, so flipping the flag takes effect on the next sky render.
        return WindowsVisualClient.isBrokenSun() ? BROKEN_SUN : sun;
    }
}
