// Stand-in.
package net.minecraft.server.packs.resources;

/**
 * Empty here; the game's interface declares a reload method.
 */
public interface PreparableReloadListener {
}
