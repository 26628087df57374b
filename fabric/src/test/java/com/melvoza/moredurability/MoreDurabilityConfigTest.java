/*
 * Tests MoreDurabilityConfig.load() against the real config file in the working folder: a missing
 * file, a file with only some keys, and a file that stops partway through a value. Each test
 * deletes or writes that file first. load() replaces the shared static config every time it runs,
 * so a file left by an earlier test would otherwise be read.
 */
package com.melvoza.moredurability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

// Surefire runs in target/game, the game folder whose config/ load() reads.
class MoreDurabilityConfigTest {
    private final Path file = Path.of("config", "moredurability.json");

    private void write(String json) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    @Test
    void missingFileGetsTheDefaultsWritten() throws Exception {
        Files.deleteIfExists(file);
        MoreDurabilityConfig.load();

        assertEquals(2, MoreDurabilityConfig.config.TridentItem.multiplier);
        // Gson's pretty printer indents two spaces per level, so the fields of a category sit four
        // spaces in under its key.
        assertTrue(Files.readString(file).contains("\"FishingRodItem\": {\n    \"enabled\": true,\n    \"multiplier\": 2"));
    }

    @Test
    void changedValuesAreReadAndLeftOutOnesKeepTheirDefaults() throws Exception {
        write("{\"BowItem\": {\"enabled\": false, \"multiplier\": 5}, \"ShieldItem\": {\"multiplier\": 4}}");
        MoreDurabilityConfig.load();

        assertFalse(MoreDurabilityConfig.config.BowItem.enabled);
        assertEquals(5, MoreDurabilityConfig.config.BowItem.multiplier);
        assertTrue(MoreDurabilityConfig.config.ShieldItem.enabled);
        assertEquals(4, MoreDurabilityConfig.config.ShieldItem.multiplier);
        // SwordItem is not in the file, so it keeps the Category default of 2.
        assertEquals(2, MoreDurabilityConfig.config.SwordItem.multiplier);
    }

    @Test
    void fileThatDoesNotParseKeepsTheDefaultsAndIsLeftAsIs() throws Exception {
        write("{\"ToolItem\": {\"multiplier\": 7}}");
        // This first load sets ToolItem to 7. The 2 checked below then shows that a failed parse
        // resets config to fresh defaults, not to the last values that loaded.
        MoreDurabilityConfig.load();
        write("{\"ToolItem\": {\"multiplier\": ");
        MoreDurabilityConfig.load();

        assertEquals(2, MoreDurabilityConfig.config.ToolItem.multiplier);
        // load() writes only when the file is missing, so the broken text is still there.
        assertEquals("{\"ToolItem\": {\"multiplier\": ", Files.readString(file));
    }
}
