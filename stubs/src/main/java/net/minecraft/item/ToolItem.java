// Stand-in for Minecraft's ToolItem.
package net.minecraft.item;

import net.minecraft.class_1792;

public class ToolItem extends class_1792 {
    public ToolItem(int maxDamage) {
        super(maxDamage);
    }
}
