package com.melvoza.moredurability;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The durability multiplier of each item category, read from config/moredurability.json. The field
 * names are the file's keys.
 */
public class MoreDurabilityConfig {
    // Starts with the defaults, so a mixin that runs before load(), or on Forge, reads them.
    public static MoreDurabilityConfig config = new MoreDurabilityConfig();

    public Category ArmorItem = new Category();
    public Category SwordItem = new Category();
    public Category ToolItem = new Category();
    public Category BowItem = new Category();
    public Category CrossbowItem = new Category();
    public Category FishingRodItem = new Category();
    public Category RangedWeaponItem = new Category();
    public Category ShieldItem = new Category();
    public Category TridentItem = new Category();

    public static class Category {
        public boolean enabled = true;
        public int multiplier = 2;
    }

    /**
     * Reads config/moredurability.json under the game folder. A missing file gets the defaults
     * written for a player to edit; a file that can't be read keeps the defaults and is left as is.
     */
    public static void load() {
        Path file = Path.of("config", "moredurability.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        MoreDurabilityConfig loaded = new MoreDurabilityConfig();
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    // Gson starts from a new instance, so a key the file lacks keeps its default.
                    MoreDurabilityConfig read = gson.fromJson(reader, MoreDurabilityConfig.class);
                    if (read != null) {
                        loaded = read;
                    }
                }
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, gson.toJson(loaded));
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[moredurability] Could not load " + file + ", using the defaults: " + e);
        }
        config = loaded;
    }
}
