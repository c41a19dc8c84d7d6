// Stand-in: draws the level's entities around the camera. Its method carries the name the mixins
// give it (no refmap here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

public class LevelRenderer {
    public void renderLevel(PoseStack pose, float partialTick, long finishTimeNano, boolean renderBlockOutline,
            Camera camera, GameRenderer gameRenderer, LightTexture lightTexture, Matrix4f projection) {
        Minecraft mc = Minecraft.m_91087_();
        Entity eye = camera.m_90592_();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        // Only entities are drawn, at their current positions, not interpolated by partialTick;
        // the game also draws terrain, sky and more.
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (entity == eye) continue;
            mc.m_91290_().m_114384_(entity, entity.m_20185_() - eye.m_20185_(), entity.m_20186_() - eye.m_20188_(),
                    entity.m_20189_() - eye.m_20189_(), 0.0F, partialTick, pose, buffer, LightTexture.f_173040_);
        }
        buffer.m_109911_();
    }
}
