// Stand-in for Minecraft 1.20.1's WeighedSoundEvents (host code, not part of the mod).
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound event defined by a sounds.json. */
public class WeighedSoundEvents {
    private final ResourceLocation location;

    public WeighedSoundEvents(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }
}
