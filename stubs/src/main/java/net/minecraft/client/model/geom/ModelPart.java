// Stand-in: one box, posed by its offset and rotation, drawn as its eight corners.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.tr7zw.skinlayers.accessor.ModelPartInjector;
import dev.tr7zw.skinlayers.api.Mesh;
import dev.tr7zw.skinlayers.api.OffsetProvider;

import org.joml.Matrix4f;

public class ModelPart implements ModelPartInjector {
    /** x, y, z: the pivot, in sixteenths of a block. */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot: radians. */
    public float f_104203_, f_104204_, f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    private final float[] box;
    private Mesh mesh;
    private OffsetProvider offset;

    /** A box from (x0, y0, z0) to (x1, y1, z1) around the pivot. */
    public ModelPart(float... box) {
        this.box = box;
    }

    /** render */
    public void m_104301_(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        if (!f_104207_) return;
        Matrix4f m = new Matrix4f(pose.m_85850_().m_252922_())
                .translate(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F)
                .rotateZYX(f_104205_, f_104204_, f_104203_).scale(1.0F / 16.0F);
        if (mesh != null) mesh.render(m.translate(offset.x(), offset.y(), offset.z()), consumer);
        else for (int i = 0; i < 8; i++) {
            consumer.m_252986_(m, box[(i & 1) * 3], box[1 + (i >> 1 & 1) * 3], box[2 + (i >> 2) * 3]);
        }
    }

    @Override
    public void setInjectedMesh(Mesh mesh, OffsetProvider offset) {
        this.mesh = mesh;
        this.offset = offset;
    }
}
