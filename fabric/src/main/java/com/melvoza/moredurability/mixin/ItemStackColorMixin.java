/*
 * Replaces the color returned by method_31580 with one built from the share of durability left,
 * read through the shadowed getters on this stack.
 */
package com.melvoza.moredurability.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackColorMixin {

    @Shadow
    public abstract int method_7919();

    @Shadow
    public abstract int method_7936();

    @Inject(method = "method_31580()I", at = @At("RETURN"), cancellable = true)
    private void moreDurability_adjustBarColor(CallbackInfoReturnable<Integer> cir) {
        int damage  = method_7919();
        int max     = method_7936();

        // A max of zero or less gives fraction 0, which also avoids dividing by zero; the clamp
        // catches damage above max or below zero.
        float fraction = (max > 0) ? (float)(max - damage) / max : 0f;
        fraction = class_3532.method_15363(fraction, 0f, 1f);

        // Dividing by 4 keeps hue in 0 to 0.25, e.g. max 100 and damage 75 give fraction 0.25 and
        // hue 0.0625.
        float hue = fraction / 4f;
        hue = class_3532.method_15363(hue, 0f, 1f); // 0 = red, higher = toward green

        int rgb = class_3532.method_15369(hue, 1.0f, 1.0f);
        cir.setReturnValue(rgb);
    }
}
