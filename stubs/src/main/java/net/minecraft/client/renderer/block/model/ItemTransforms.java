// Stand-in.
package net.minecraft.client.renderer.block.model;

import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    private final Map<ItemDisplayContext, ItemTransform> byContext;

    /**
     * The game's constructor takes one transform per context, not a map.
     */
    public ItemTransforms(Map<ItemDisplayContext, ItemTransform> byContext) {
        this.byContext = byContext;
    }

    public ItemTransforms(ItemTransforms other) {
        this(other.byContext);
    }

    /** getTransform */
    public ItemTransform m_269404_(ItemDisplayContext context) {
        return byContext.getOrDefault(context, ItemTransform.f_111754_);
    }
}
