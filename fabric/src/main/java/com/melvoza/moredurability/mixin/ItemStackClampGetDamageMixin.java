/*
 * Rewrites the value returned by method_7919, holding it below the max from method_7936 so a stack
 * with a positive max always keeps at least one point.
 */
package com.melvoza.moredurability.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackClampGetDamageMixin {
    @Inject(method = "method_7919()I", at = @At("RETURN"), cancellable = true)
    private void moreDurability_clampGetDamage(CallbackInfoReturnable<Integer> cir) {
        class_1799 self = (class_1799)(Object)this;
        int max = self.method_7936();
        int dmg = cir.getReturnValueI();

        // Example: with max 250, a returned 260 becomes 249 and -3 becomes 0; a max of zero or
        // less only lifts negatives to 0.
        if (max > 0) {
            // Clamp between 0 and max-1 to ensure never reaching 0 durability
            cir.setReturnValue(class_3532.method_15340(dmg, 0, max - 1));
        } else {
            // Unbreakable: durability bar not rendered
            cir.setReturnValue(Math.max(0, dmg));
        }
    }
}
