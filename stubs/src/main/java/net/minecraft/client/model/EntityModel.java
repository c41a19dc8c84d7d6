// Stand-in: a body part that swims from side to side as the entity ages.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class EntityModel<T extends Entity> {
    public final ModelPart body = new ModelPart(-1, -2, 0, 1, 2, 8);

    /** setupAnim */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        body.f_104204_ = 0.45F * (float) Math.sin(0.6F * ageInTicks);
    }

    /** renderToBuffer */
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b,
            float a) {
        body.m_104301_(pose, consumer, light, overlay);
    }
}
