// Stand-in; no fluid registry here.
package net.minecraft.tags;

public final class FluidTags {
    /** WATER */
    public static final TagKey<Void> f_13131_ = new TagKey<>(null, new net.minecraft.resources.ResourceLocation("water"));
}
