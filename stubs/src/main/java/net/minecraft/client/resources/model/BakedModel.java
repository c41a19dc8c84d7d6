// Stand-in for Minecraft 1.20.1's BakedModel (host code, not part of the mod).
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;

public interface BakedModel {
    /** getTransforms */
    ItemTransforms m_7442_();
}
