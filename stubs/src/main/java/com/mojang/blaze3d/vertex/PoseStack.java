// Stand-in: a stack of model-view matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    /**
     * Holds only the position matrix; the game's Pose also carries a normal matrix.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose */
        public Matrix4f m_252922_() { return pose; }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f()));
    }

    /** translate */
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }
    /** scale */
    public void m_85841_(float x, float y, float z) { m_85850_().pose.scale(x, y, z); }
    /** pushPose */
    public void m_85836_() { stack.push(new Pose(new Matrix4f(m_85850_().pose))); }
    /** popPose */
    public void m_85849_() { stack.pop(); }
    /** last */
    public Pose m_85850_() { return stack.peek(); }
}
