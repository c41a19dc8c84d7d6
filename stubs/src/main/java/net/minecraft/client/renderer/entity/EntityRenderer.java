// Stand-in. Methods that the mixins target carry the names the mixins give them (no refmap here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public abstract void render(T entity, float entityYaw, float partialTicks, PoseStack pose,
            MultiBufferSource buffer, int packedLight);
}
