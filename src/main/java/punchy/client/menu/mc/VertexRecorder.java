package punchy.client.menu.mc;

import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * Forwards position, color, UV and normal of each vertex into a vertex sink. Lightmap
 * and overlay UVs are ignored; a default color, while set, replaces the vertex color
 * when the vertex ends.
 */
final class VertexRecorder implements VertexConsumer {

    private final HeldModels.Vertices out;
    private boolean fixed;
    private int fixedR;
    private int fixedG;
    private int fixedB;
    private int fixedA;

    VertexRecorder(HeldModels.Vertices out) {
        this.out = out;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        // Each vertex opens here; the color, UV and normal calls that follow go to the vertex
        // begun last.
        out.begin((float) x, (float) y, (float) z);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        out.color(r, g, b, a);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        out.uv(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        out.normal(x, y, z);
        return this;
    }

    @Override
    public void m_5752_() {
        // The default color is written after any per-vertex color, so it wins for every vertex
        // ended while it is set.
        if (fixed) {
            out.color(fixedR, fixedG, fixedB, fixedA);
        }
        out.end();
    }

    @Override
    public void m_7404_(int r, int g, int b, int a) {
        // Stays in force for all later vertices until it is unset.
        fixed = true;
        fixedR = r;
        fixedG = g;
        fixedB = b;
        fixedA = a;
    }

    @Override
    public void m_141991_() {
        fixed = false;
    }
}
