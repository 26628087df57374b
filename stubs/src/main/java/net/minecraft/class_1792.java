// Stand-in for Minecraft's Item under Fabric's run-time name: an item type with its max damage.
package net.minecraft;

public class class_1792 {
    private final int maxDamage;

    public class_1792(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int method_7841() {
        return maxDamage;
    }

    /** The durability bar's step, 0 to 13. */
    public int method_31569(class_1799 stack) {
        return Math.round(13.0F - stack.method_7919() * 13.0F / maxDamage);
    }
}
