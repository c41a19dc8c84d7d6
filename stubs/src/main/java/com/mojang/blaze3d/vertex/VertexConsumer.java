// Stand-in: takes the vertices of a draw.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
    /** vertex */
    VertexConsumer m_5483_(double x, double y, double z);

    /** vertex: a position, transformed by a pose. */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
        return m_5483_(p.x, p.y, p.z);
    }

    /** color, uv, overlayCoords, uv2, normal, endVertex, defaultColor, unsetDefaultColor */
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_7122_(int u, int v) { return this; }
    default VertexConsumer m_7120_(int u, int v) { return this; }
    default VertexConsumer m_5601_(float x, float y, float z) { return this; }
    default void m_5752_() { }
    default void m_7404_(int r, int g, int b, int a) { }
    default void m_141991_() { }
}
