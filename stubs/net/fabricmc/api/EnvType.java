// Stand-in for Fabric Loader's environment type; the real loader provides it.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
