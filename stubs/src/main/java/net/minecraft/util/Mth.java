// Stand-in for Minecraft's Mth as a Forge mod sees it at run time: the same math as class_3532.
package net.minecraft.util;

import net.minecraft.class_3532;

public class Mth {
    public static int m_14045_(int value, int min, int max) {
        return class_3532.method_15340(value, min, max);
    }

    public static float m_14036_(float value, float min, float max) {
        return class_3532.method_15363(value, min, max);
    }

    public static int m_14169_(float hue, float saturation, float value) {
        return class_3532.method_15369(hue, saturation, value);
    }
}
