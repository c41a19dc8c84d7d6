// Stand-in: the next draw's projection and texture; blend and depth test are GL's.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.VertexSorting;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public final class RenderSystem {
    private static Matrix4f projection = new Matrix4f();
    private static VertexSorting sorting;
    private static int texture;

    private RenderSystem() {
    }

    public static Matrix4f getProjectionMatrix() { return projection; }
    public static VertexSorting getVertexSorting() { return sorting; }
    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting vertexSorting) {
        projection = matrix;
        sorting = vertexSorting;
    }

    public static void enableBlend() { GL11.glEnable(GL11.GL_BLEND); }
    public static void disableBlend() { GL11.glDisable(GL11.GL_BLEND); }
    public static void enableDepthTest() { GL11.glEnable(GL11.GL_DEPTH_TEST); }
    public static void disableDepthTest() { GL11.glDisable(GL11.GL_DEPTH_TEST); }
    /**
     * Does nothing; the game sets the next draw's shader.
     */
    public static void setShader(Supplier<?> shader) { }
    /**
     * Units share one texture here; the game keeps one each.
     */
    public static void setShaderTexture(int unit, int id) { texture = id; }
    public static int getShaderTexture(int unit) { return texture; }
}
