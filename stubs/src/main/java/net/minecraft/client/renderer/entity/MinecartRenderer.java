// Stand-in: the cart, then the block it carries.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MinecartRenderer<T extends AbstractMinecart> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/minecart.png");
    private final ModelPart cart = new ModelPart(-10, -8, -8, 10, 8, 8);

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer,
            int packedLight) {
        MultiBufferSource.BufferSource.note(buffer, "minecart " + entity.m_6064_(), pose);
        cart.m_104301_(pose, buffer.m_6299_(RenderType.m_110458_(TEXTURE)), packedLight, 0);
        BlockState state = entity.m_38178_();
        // The game skips any state with an invisible render shape, not one block.
        if (state.m_60734_() == Blocks.f_50016_) return;
        pose.m_85836_();
        pose.m_85841_(0.75F, 0.75F, 0.75F);
        // Fixed 6/16; the game uses the cart's display offset, by default 6, giving the same
        // -0.125.
        pose.m_252880_(-0.5F, 6.0F / 16.0F - 0.5F, 0.5F);
        renderMinecartContents(entity, partialTicks, state, pose, buffer, packedLight);
        pose.m_85849_();
    }

    protected void renderMinecartContents(T entity, float partialTicks, BlockState state, PoseStack pose,
            MultiBufferSource buffer, int packedLight) {
        MultiBufferSource.BufferSource.note(buffer, "contents " + state.m_60734_(), pose);
        new ModelPart(0, 0, -16, 16, 16, 0).m_104301_(pose, buffer.m_6299_(RenderType.m_110458_(
                new ResourceLocation("minecraft", "textures/atlas/blocks.png"))), packedLight, 0);
    }
}
