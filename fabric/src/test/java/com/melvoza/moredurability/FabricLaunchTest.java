package com.melvoza.moredurability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import stubs.Launcher;

// Starts the mod as the README does: the launcher reads fabric.mod.json, applies the five mixins,
// calls MoreDurabilityMod and runs the stand-in game on the lines given.
class FabricLaunchTest {
    @Test
    void launchedModShowsTheDurabilityItsMixinsCompute() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "moredurability.json"),
                "{\"BowItem\": {\"enabled\": false}, \"RangedWeaponItem\": {\"multiplier\": 3}, \"SwordItem\": {\"multiplier\": 3}}");
        System.setIn(new ByteArrayInputStream("bow 100 0\ntrident 0 0\nitem 100 50\nitem 100 150\narmor 10 0\nsword 10 0\ntool 10 0\n".getBytes()));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            Launcher.main(new String[] {"fabric"});
        } finally {
            System.setOut(out);
        }

        assertEquals(String.join("\n",
                // BowItem is disabled, so the bow takes RangedWeaponItem's multiplier from the file.
                "bow max=300 damage=0 step=13 color=80ff00",
                // A max damage of 0 is left at 0.
                "trident max=0 damage=0 step=0 color=ff0000",
                // Half damage: step round(6.5) = 7 and hue 0.125 (the game alone would give ffff00).
                "item max=100 damage=50 step=7 color=ffbf00",
                // Damage set beyond max reads as max - 1.
                "item max=100 damage=99 step=0 color=ff0400",
                // Armor, swords and tools are found under their run-time names.
                "armor max=20 damage=0 step=13 color=80ff00",
                "sword max=30 damage=0 step=13 color=80ff00",
                "tool max=20 damage=0 step=13 color=80ff00"), printed.toString().replace("\r", "").strip());
    }
}
