// Stand-in for Minecraft's Item as a Forge mod sees it at run time: an item type with its max damage.
package net.minecraft.world.item;

public class Item {
    private final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int m_41462_() {
        return maxDamage;
    }

    /** The durability bar's step, 0 to 13. */
    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage);
    }
}
