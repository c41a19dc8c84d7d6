// Stand-in for Skin Layers 3D: an arm's layer, a shell a pixel thick (w × 13 × 5), drawn as its
// outer and inner corners.
package dev.tr7zw.skinlayers.api;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public record Mesh(float w) {
    public void render(Matrix4f m, VertexConsumer to) {
        for (int i = 0, s = 0; i < 16; s = ++i >> 3) {
            to.m_252986_(m, s + (i & 1) * (w - 2 * s), s + (i >> 1 & 1) * (13 - 2 * s), s + (i >> 2 & 1) * (5 - 2 * s));
        }
    }
}
