/*
 * Overrides what Item returns from getItemBarStep once the original has run, replacing it with the
 * stack's remaining share of its maximum scaled to 13 steps and rounded.
 */
package com.melvoza.moredurability.mixin;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {
    @Inject(method = "getItemBarStep(Lnet/minecraft/item/ItemStack;)I",
            at = @At("RETURN"),
            cancellable = true)
    private void moreDurability_getItemBarStep(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        int max = stack.m_41776_();
        int damage = Mth.m_14045_(stack.m_41773_(), 0, max);
        int remaining = max - damage;

        int steps;
        // A non-positive max yields 0 and avoids dividing by zero.
        if (max <= 0) {
            steps = 0;
        } else {
            // Float arithmetic before rounding: max 100, damage 40 gives remaining 60, and
            // 60*13/100 = 7.8 rounds to 8.
            steps = Math.round((remaining * 13.0f) / max);
        }
        cir.setReturnValue(steps);
    }
}
