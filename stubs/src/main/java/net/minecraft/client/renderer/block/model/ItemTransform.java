// Stand-in: an item model's placement in one display context.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

public class ItemTransform {
    /** NO_TRANSFORM */
    public static final ItemTransform f_111754_ = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1));

    /** rotation (degrees), translation (blocks), scale */
    public final Vector3f f_111755_, f_111756_, f_111757_;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        f_111755_ = rotation;
        f_111756_ = translation;
        f_111757_ = scale;
    }

    /** apply: the left hand mirrors it. */
    public void m_111763_(boolean leftHand, PoseStack pose) {
        if (this == f_111754_) return;
        float side = leftHand ? -1 : 1;
        pose.m_252880_(side * f_111756_.x, f_111756_.y, f_111756_.z);
        // Turns only the pose matrix; the game's mulPose turns the normal matrix as well.
        pose.m_85850_().m_252922_().rotateXYZ((float) Math.toRadians(f_111755_.x),
                (float) Math.toRadians(side * f_111755_.y), (float) Math.toRadians(side * f_111755_.z));
        pose.m_85841_(f_111757_.x, f_111757_.y, f_111757_.z);
    }

    @Override
    public String toString() {
        return String.format("rotation (%.0f, %.0f, %.0f) translation (%.3f, %.3f, %.3f) scale (%.2f, %.2f, %.2f)",
                f_111755_.x, f_111755_.y, f_111755_.z, f_111756_.x, f_111756_.y, f_111756_.z,
                f_111757_.x, f_111757_.y, f_111757_.z);
    }
}
