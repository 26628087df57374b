package com.melvoza.moredurability.mixin;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin implementation for the getItemBarStep method.
 *
 * <p>This mixin implementation adjusts the item bar step of all items based on
 * the item's maximum and current damage.</p>
 */
@Mixin(class_1792.class)
public class ItemMixin {

    /**
     * Overrides the visible bar step for all items.
     *
     * @param stack The item stack.
     * @param cir   The callback info returnable.
     */
    @Inject(method = "method_31569(Lnet/minecraft/class_1799;)I", at = @At("RETURN"), cancellable = true)
    private void moreDurability_getItemBarStep(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        int max = stack.method_7936();
        // Damage is clamped to [0, max], so the step stays within 0..13 however the damage was
        // stored.
        int damage = class_3532.method_15340(stack.method_7919(), 0, max);
        int remaining = max - damage;
        int step = 0;
        if (max > 0) {
            // round to nearest 'pip'
            step = Math.round(remaining * 13.0f / max);
        }
        // This replaces the original result for every item, including a max of 0, which gives 0.
        cir.setReturnValue(step);
    }
}
