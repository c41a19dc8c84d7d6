// Stand-in: keeps the positions of the vertices built.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private final List<Vector3f> points = new ArrayList<>();

    /** begin, end */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { points.clear(); }
    /**
     * Gives only positions, not the game's rendered buffer.
     */
    public List<Vector3f> m_231175_() { return List.copyOf(points); }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        points.add(new Vector3f((float) x, (float) y, (float) z));
        return this;
    }
}
