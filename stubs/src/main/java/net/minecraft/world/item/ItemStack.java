// Stand-in for Minecraft's ItemStack as a Forge mod sees it at run time: one item with the damage it has taken.
package net.minecraft.world.item;

import net.minecraft.util.Mth;

public class ItemStack {
    private final Item item;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public int m_41776_() {
        return item.m_41462_();
    }

    public int m_41773_() {
        return damage;
    }

    public void m_41721_(int damage) {
        this.damage = damage;
    }

    /** The durability bar's colour as 0xRRGGBB. */
    public int m_150949_() {
        float f = Math.max(0.0F, (item.m_41462_() - m_41773_()) / (float) item.m_41462_());
        return Mth.m_14169_(f / 3.0F, 1.0F, 1.0F);
    }
}
