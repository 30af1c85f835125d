/*
 * Points LogoRenderer's static field f_263806_ at a texture in the mod's own namespace.
 */
package net.mcreator.thewindowsjson.mixin;

import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(LogoRenderer.class)
public class JavaEditionMixin {
    @Shadow @Mutable
    private static ResourceLocation f_263806_ =
            new ResourceLocation("the_windowsjson", "textures/gui/title/java_edition.png");
}
