// Stand-in: takes the vertices of a draw.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex: a position, transformed by a pose. */
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);
}
