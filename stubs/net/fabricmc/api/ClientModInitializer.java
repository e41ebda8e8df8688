// Stand-in for Fabric Loader's client entrypoint type; the real loader provides it.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
