package com.melvoza.moredurability;

import net.fabricmc.api.ModInitializer;

/**
 * Entry point of the mod. It initializes the configuration.
 */
public class MoreDurabilityMod implements ModInitializer {
  @Override
  public void onInitialize() {
    // Loads the configuration that the mixins read through MoreDurabilityConfig.config.
    MoreDurabilityConfig.load();
  }
}
