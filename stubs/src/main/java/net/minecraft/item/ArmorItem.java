// Stand-in for Minecraft's ArmorItem.
package net.minecraft.item;

import net.minecraft.class_1792;

public class ArmorItem extends class_1792 {
    public ArmorItem(int maxDamage) {
        super(maxDamage);
    }
}
