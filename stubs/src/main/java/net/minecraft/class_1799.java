// Stand-in for Minecraft's ItemStack under Fabric's run-time name: one item with the damage it has taken.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7936() {
        return item.method_7841();
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = damage;
    }

    /** The durability bar's colour as 0xRRGGBB. */
    public int method_31580() {
        float f = Math.max(0.0F, (item.method_7841() - method_7919()) / (float) item.method_7841());
        return class_3532.method_15369(f / 3.0F, 1.0F, 1.0F);
    }
}
