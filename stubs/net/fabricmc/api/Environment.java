// Stand-in for Fabric Loader's environment annotation; the real loader provides it.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
