// Stand-in for Minecraft 1.20.1's PreparableReloadListener (host code, not part of the mod).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
