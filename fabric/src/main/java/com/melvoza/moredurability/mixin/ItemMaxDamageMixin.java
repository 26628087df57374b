package com.melvoza.moredurability.mixin;

import com.melvoza.moredurability.MoreDurabilityConfig;

import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1819;
import net.minecraft.class_1835;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemMaxDamageMixin {

    // Cache for ArmorItem class
    private static volatile Boolean armorItemExists = null;
    private static volatile Class<?> armorItemClass = null;

    // Cache for SwordItem class
    private static volatile Boolean swordItemExists = null;
    private static volatile Class<?> swordItemClass = null;

    // Cache for ToolItem class
    private static volatile Boolean toolItemExists = null;
    private static volatile Class<?> toolItemClass = null;

    /**
     * Checks if the given item is a subclass of ArmorItem.
     *
     * @param item The item to check.
     * @return true if the item is an instance of ArmorItem, false otherwise.
     */
    private static boolean isArmorItem(class_1792 item) {
        // A null flag means the lookup has not run yet. A failed lookup is cached as false, so an
        // absent class is not searched for on every call.
        if (armorItemExists == null) {
            // First-time initialization of ArmorItem check
            try {
                armorItemClass = Class.forName("net.minecraft.class_1738");
                // The class field is written before this volatile flag, so a thread that reads
                // true also sees a non-null class.
                armorItemExists = true;
            } catch (ClassNotFoundException e) {
                // ArmorItem class does not exist
                armorItemExists = false;
            }
        }
        // False whenever the class is absent, so such items fall through to the later checks.
        return armorItemExists && armorItemClass.isInstance(item);
    }

    /**
     * Checks if the given item is a subclass of SwordItem.
     *
     * @param item The item to check.
     * @return true if the item is an instance of SwordItem, false otherwise.
     */
    private static boolean isSwordItem(class_1792 item) {
        if (swordItemExists == null) {
            // First-time initialization of SwordItem check
            try {
                swordItemClass = Class.forName("net.minecraft.class_1829");
                swordItemExists = true;
            } catch (ClassNotFoundException e) {
                // SwordItem class does not exist
                swordItemExists = false;
            }
        }
        return swordItemExists && swordItemClass.isInstance(item);
    }

    /**
     * Checks if the given item is a subclass of ToolItem.
     *
     * @param item The item to check.
     * @return true if the item is an instance of ToolItem, false otherwise.
     */
    private static boolean isToolItem(class_1792 item) {
        if (toolItemExists == null) {
            // First-time initialization of ToolItem check
            try {
                toolItemClass = Class.forName("net.minecraft.class_1831");
                toolItemExists = true;
            } catch (ClassNotFoundException e) {
                // ToolItem class does not exist
                toolItemExists = false;
            }
        }
        return toolItemExists && toolItemClass.isInstance(item);
    }

    /**
     * Mixin injection to the getMaxDamage method.
     * This mixin is executed after the original method is executed and adjusts
     * the maximum durability of the item based on its type.
     */
    @Inject(method = "method_7936()I", at = @At("RETURN"), cancellable = true)
    private void moreDurability_scaleItemMax(CallbackInfoReturnable<Integer> cir) {
        // Cast through Object because the mixin class is not statically a class_1799.
        class_1799 stack = (class_1799) (Object) this;
        class_1792 item = stack.method_7909();

        int original = cir.getReturnValueI();
        // A zero or negative maximum means the stack has no durability. It is left as is, so a
        // multiplier cannot make it damageable.
        if (original <= 0) return;

        // Default values
        float multiplier = 1f;
        boolean enabled = false;

        // The first matching, enabled category wins. An item matching a disabled category still
        // falls through to the later checks.
        if (isArmorItem(item) && MoreDurabilityConfig.config.ArmorItem.enabled) {
            multiplier = MoreDurabilityConfig.config.ArmorItem.multiplier;
            enabled = true;
        } else if (isSwordItem(item) && MoreDurabilityConfig.config.SwordItem.enabled) {
            multiplier = MoreDurabilityConfig.config.SwordItem.multiplier;
            enabled = true;
        } else if (isToolItem(item) && MoreDurabilityConfig.config.ToolItem.enabled) {
            multiplier = MoreDurabilityConfig.config.ToolItem.multiplier;
            enabled = true;
        } else if (item instanceof class_1753 && MoreDurabilityConfig.config.BowItem.enabled) {
            multiplier = MoreDurabilityConfig.config.BowItem.multiplier;
            enabled = true;
        } else if (item instanceof class_1764 && MoreDurabilityConfig.config.CrossbowItem.enabled) {
            multiplier = MoreDurabilityConfig.config.CrossbowItem.multiplier;
            enabled = true;
        } else if (item instanceof class_1787 && MoreDurabilityConfig.config.FishingRodItem.enabled) {
            multiplier = MoreDurabilityConfig.config.FishingRodItem.multiplier;
            enabled = true;
        } else if (item instanceof class_1811 && MoreDurabilityConfig.config.RangedWeaponItem.enabled) {
            multiplier = MoreDurabilityConfig.config.RangedWeaponItem.multiplier;
            enabled = true;
        } else if (item instanceof class_1819 && MoreDurabilityConfig.config.ShieldItem.enabled) {
            multiplier = MoreDurabilityConfig.config.ShieldItem.multiplier;
            enabled = true;
        } else if (item instanceof class_1835 && MoreDurabilityConfig.config.TridentItem.enabled) {
            multiplier = MoreDurabilityConfig.config.TridentItem.multiplier;
            enabled = true;
        }

        // Multipliers of 1 or less are ignored, so durability is only ever raised.
        if (enabled && multiplier > 1.0f) {
            // For example, 33 × 1.5 = 49.5, which rounds to 50. Math.round(float) saturates at
            // Integer.MAX_VALUE instead of wrapping.
            int scaled = Math.max(1, Math.round(original * multiplier));
            cir.setReturnValue(scaled);
        }
    }
}
