// Stand-in for Fabric Loader's ModInitializer: the main entrypoint of a Fabric mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
