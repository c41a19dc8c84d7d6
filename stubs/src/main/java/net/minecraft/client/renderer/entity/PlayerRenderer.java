// Stand-in: the first-person arms.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Every arm is drawn with this one skin and the player argument is ignored; the game draws the
     * given player's own skin.
     */
    private static final ResourceLocation SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    public PlayerRenderer() {
        super(new PlayerModel<>(), SKIN);
    }

    /** renderRightHand */
    public void m_117770_(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer player) {
        renderHand(pose, buffer, light, model.f_102811_, model.f_103375_, "right arm");
    }

    /** renderLeftHand */
    public void m_117813_(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer player) {
        renderHand(pose, buffer, light, model.f_102812_, model.f_103374_, "left arm");
    }

    private static void renderHand(PoseStack pose, MultiBufferSource buffer, int light, ModelPart arm, ModelPart sleeve,
            String name) {
        MultiBufferSource.BufferSource.note(buffer, name, pose);
        arm.f_104203_ = sleeve.f_104203_ = 0.0F;
        arm.m_104301_(pose, buffer.m_6299_(RenderType.m_110458_(SKIN)), light, 0);
        sleeve.m_104301_(pose, buffer.m_6299_(RenderType.m_110458_(SKIN)), light, 0);
    }
}
