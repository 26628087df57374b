/*
 * After each method_7974 call, reads the damage back and, if it lies outside the allowed range,
 * calls method_7974 again with a corrected value.
 */
package com.melvoza.moredurability.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemStackPostClampSetDamageMixin {

    // Avoid re-entrancy if we call setDamage again.
    private static final ThreadLocal<Boolean> MD_GUARD = ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_7974(I)V", at = @At("TAIL"))
    private void moreDurability_postClamp(int value, CallbackInfo ci) {
        // The corrective call re-enters this same injection; the per-thread flag makes that nested
        // run return at once instead of recursing.
        if (MD_GUARD.get()) return;

        class_1799 self = (class_1799)(Object)this;
        int max = self.method_7936();
        int raw = self.method_7919();

        if (max <= 0) {
            // Unbreakable: durability bar not rendered.
            // Normalize anything negative.
            if (raw < 0) {
                MD_GUARD.set(true);
                // The finally block clears the flag even if the nested call throws, so later calls
                // on this thread still run the check.
                try { self.method_7974(0); } finally { MD_GUARD.set(false); }
            }
            return;
        }

        // With max 250 the value is held within 0 to 249.
        int fixed = class_3532.method_15340(raw, 0, max - 1);
        if (fixed != raw) {
            MD_GUARD.set(true);
            try { self.method_7974(fixed); } finally { MD_GUARD.set(false); }
        }
    }
}
