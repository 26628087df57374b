// Stand-in for Minecraft's CrossbowItem.
package net.minecraft;

public class class_1764 extends class_1811 {
    public class_1764(int maxDamage) {
        super(maxDamage);
    }
}
