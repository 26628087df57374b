// Stand-in for the Minecraft game: reads "ITEM MAXDAMAGE DAMAGE" lines, makes each stack under Fabric's or Forge's run-time names and prints its durability.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;

public class Game {
    /**
     * Unlike Minecraft's main, which starts the game itself, this one only reads item lines from
     * standard input until the input ends. It prints one line per item, or an error line for any
     * line or item it cannot use.
     */
    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            // Up to nine digits, so that every number read fits an int.
            if (words.length != 3 || !words[1].matches("-?\\d{1,9}") || !words[2].matches("-?\\d{1,9}")) {
                System.out.println("cannot read line: " + line);
                continue;
            }
            int maxDamage = Integer.parseInt(words[1]);
            int damage = Integer.parseInt(words[2]);
            int[] shown = args[0].equals("forge") ? forge(words[0], maxDamage, damage) : fabric(words[0], maxDamage, damage);
            if (shown == null) {
                System.out.println("unknown item: " + words[0]);
            } else {
                System.out.printf("%s max=%d damage=%d step=%d color=%06x%n", words[0], shown[0], shown[1], shown[2], shown[3]);
            }
        }
    }

    /** {max damage, damage, bar step, bar colour} of a new stack after its damage is set, or null for an unknown item. */
    private static int[] fabric(String name, int maxDamage, int damage) {
        class_1792 item = switch (name) {
            case "item" -> new class_1792(maxDamage);
            case "armor" -> new class_1738(maxDamage);
            case "sword" -> new class_1829(maxDamage);
            case "tool" -> new class_1831(maxDamage);
            case "bow" -> new class_1753(maxDamage);
            case "crossbow" -> new class_1764(maxDamage);
            case "fishing_rod" -> new class_1787(maxDamage);
            case "ranged" -> new class_1811(maxDamage);
            case "shield" -> new class_1819(maxDamage);
            case "trident" -> new class_1835(maxDamage);
            default -> null;
        };
        if (item == null) {
            return null;
        }
        class_1799 stack = new class_1799(item);
        stack.method_7974(damage);
        return new int[] {stack.method_7936(), stack.method_7919(), item.method_31569(stack), stack.method_31580()};
    }

    private static int[] forge(String name, int maxDamage, int damage) {
        Item item = switch (name) {
            case "item" -> new Item(maxDamage);
            case "armor" -> new ArmorItem(maxDamage);
            case "tool" -> new TieredItem(maxDamage);
            case "ranged" -> new ProjectileWeaponItem(maxDamage);
            case "shield" -> new ShieldItem(maxDamage);
            case "trident" -> new TridentItem(maxDamage);
            default -> null;
        };
        if (item == null) {
            return null;
        }
        ItemStack stack = new ItemStack(item);
        stack.m_41721_(damage);
        return new int[] {stack.m_41776_(), stack.m_41773_(), item.m_142158_(stack), stack.m_150949_()};
    }
}
