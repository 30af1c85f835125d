/*
 * Replaces the result of SplashManager.getSplash with one of four fixed strings, picked at random
 * on each call.
 */
package net.mcreator.thewindowsjson.mixin;

import java.util.Random;

import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.resources.SplashManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SplashManager.class)
public class WindowsSplashMixin {

    private static final String[] SPLASHES = {
            "The_Windows.json",
            "Corrupted.exe",
            "DELETE THE WORLD",
            "I HATE YOU"
    };

    private static final Random RANDOM = new Random();

    /**
     * The injection sits at HEAD and is cancellable, so setReturnValue ends the call before the
     * original body runs and the vanilla splash choice is never made.
     */
    @Inject(method = "getSplash", at = @At("HEAD"), cancellable = true)
    private void theWindowsJson$replaceSplash(CallbackInfoReturnable<SplashRenderer> cir) {

        // nextInt(4) gives 0 to 3 with equal chance, so 2, for example, selects "DELETE THE
        // WORLD". The bound comes from SPLASHES.length, so adding strings needs no other change.
        String text = SPLASHES[RANDOM.nextInt(SPLASHES.length)];

        cir.setReturnValue(new SplashRenderer(text));
    }
}
