/*
 * Scales the maximum damage an ItemStack reports by a per-category multiplier from
 * MoreDurabilityConfig, applied after the original getMaxDamage returns. The stack's item is
 * tested against armour, tiered, projectile-weapon, shield and trident types in that order, and
 * the first enabled category it belongs to supplies the multiplier.
 */
package com.melvoza.moredurability.mixin;

import com.melvoza.moredurability.MoreDurabilityConfig;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {
	@Inject(method = "getMaxDamage", at = @At("RETURN"), cancellable = true)
	private void moreDurability_getMaxDamage(CallbackInfoReturnable<Integer> cir) {
		int originalMaxDamage = cir.getReturnValueI();
		// Casting through Object lets this mixin class refer to the ItemStack it is merged into.
		ItemStack self = (ItemStack) (Object) this;
		Item item = self.m_41720_();

		int multiplier = 1;

		boolean matched = true;
		// A disabled category is skipped, so later checks can still match the same item.
		if (MoreDurabilityConfig.config.ArmorItem.enabled && item instanceof ArmorItem) {
			multiplier = MoreDurabilityConfig.config.ArmorItem.multiplier;
		} else if (MoreDurabilityConfig.config.ToolItem.enabled && item instanceof TieredItem) {
			multiplier = MoreDurabilityConfig.config.ToolItem.multiplier;
		} else if (MoreDurabilityConfig.config.RangedWeaponItem.enabled && item instanceof ProjectileWeaponItem) {
			multiplier = MoreDurabilityConfig.config.RangedWeaponItem.multiplier;
		} else if (MoreDurabilityConfig.config.ShieldItem.enabled && item instanceof ShieldItem) {
			multiplier = MoreDurabilityConfig.config.ShieldItem.multiplier;
		} else if (MoreDurabilityConfig.config.TridentItem.enabled && item instanceof TridentItem) {
			multiplier = MoreDurabilityConfig.config.TridentItem.multiplier;
		} else {
			matched = false;
		}
		// Multipliers of 1 or less leave the original value; 250 with a multiplier of 3 returns
		// 750.
		if (matched && multiplier > 1) {
			cir.setReturnValue(originalMaxDamage * multiplier);
		}
	}
}
