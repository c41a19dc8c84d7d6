// Stand-in: keys are the registries.
package net.minecraft.core.registries;

public final class Registries {
    /** ITEM */
    public static final net.minecraft.core.Registry<net.minecraft.world.item.Item> f_256913_ = BuiltInRegistries.f_257033_;
}
