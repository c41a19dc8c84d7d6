// Stand-in for Minecraft 1.20.1's TagKey (host code, not part of the mod).
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(Registry<T> registry, ResourceLocation location) {
    /** create */
    public static <T> TagKey<T> m_203882_(Registry<T> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }
}
