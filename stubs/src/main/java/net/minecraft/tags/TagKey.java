// Stand-in.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(Registry<T> registry, ResourceLocation location) {
    /** create */
    public static <T> TagKey<T> m_203882_(Registry<T> registry, ResourceLocation location) {
        // A new key each call, where the game interns them.
        return new TagKey<>(registry, location);
    }
}
