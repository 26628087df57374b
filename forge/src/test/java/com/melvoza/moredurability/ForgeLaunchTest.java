package com.melvoza.moredurability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import stubs.Launcher;

// Starts the Forge build as the README does. Nothing on Forge loads the config file, so the
// default multiplier 2 applies.
class ForgeLaunchTest {
    @Test
    void launchedModShowsTheDurabilityItsMixinsCompute() throws Exception {
        System.setIn(new ByteArrayInputStream("armor 100 50\ntool 60 0\narmor 0 0\n".getBytes()));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            Launcher.main(new String[] {"forge"});
        } finally {
            System.setOut(out);
        }

        assertEquals(String.join("\n",
                "Loaded mod moredurability",
                // 150 of 200 left: step round(9.75) = 10 and hue 0.1875 (the game alone would give 7 and ffff00).
                "armor max=200 damage=50 step=10 color=dfff00",
                "tool max=120 damage=0 step=13 color=80ff00",
                // A max damage of 0 is left at 0.
                "armor max=0 damage=0 step=0 color=ff0000"), printed.toString().replace("\r", "").strip());
    }
}
