// Stand-in: animates its model by the level's time and draws it with the entity's texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected final M model;
    private final ResourceLocation texture;

    public LivingEntityRenderer(M model, ResourceLocation texture) {
        this.model = model;
        this.texture = texture;
    }

    /** getModel */
    public M m_7200_() { return model; }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer,
            int packedLight) {
        MultiBufferSource.BufferSource.note(buffer, "entity " + texture, pose);
        // Age comes from the level's game time, not the entity's tick count, and limb and head
        // values stay zero.
        model.m_6973_(entity, 0, 0, Minecraft.m_91087_().f_91073_.m_46467_() + partialTicks, 0, 0);
        model.m_7695_(pose, buffer.m_6299_(RenderType.m_110458_(texture)), packedLight, 0, 1, 1, 1, 1);
    }
}
