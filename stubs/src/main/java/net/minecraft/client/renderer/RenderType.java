// Stand-in: a draw's kind and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Only a name, without the game's vertex format or render state.
 */
public class RenderType {
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull " + texture); }

    @Override
    public String toString() { return name; }
}
