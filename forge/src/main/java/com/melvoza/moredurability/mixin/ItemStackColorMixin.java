/*
 * Overrides ItemStack's bar colour after the original returns, deriving a hue from the stack's
 * remaining durability fraction and turning it into an int through Mth.m_14169_.
 */
package com.melvoza.moredurability.mixin;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackColorMixin {

    @Shadow
    public abstract int m_41773_();
    @Shadow
    public abstract int m_41776_();

    @Inject(method = "getItemBarColor()I", at = @At("RETURN"), cancellable = true)
    private void moreDurability_adjustBarColor(CallbackInfoReturnable<Integer> cir) {
        int damage = this.m_41773_();
        int max = this.m_41776_();
        // The cast makes the division floating-point; max 200, damage 50 gives 0.75, while a
        // non-positive max gives 0.
        float fraction = max > 0 ? (float) (max - damage) / max : 0.0F;
        fraction = Mth.m_14036_(fraction, 0.0F, 1.0F);
        // Quartering the fraction turns 0.75 into 0.1875.
        float hue = fraction / 4.0F;
        hue = Mth.m_14036_(hue, 0.0F, 1.0F);
        int rgb = Mth.m_14169_(hue, 1.0F, 1.0F);
        cir.setReturnValue(rgb);
    }
}
