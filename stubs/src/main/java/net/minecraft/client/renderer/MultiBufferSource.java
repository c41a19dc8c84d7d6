// Stand-in: the game's buffer source keeps what each draw put in it, so the example can print what
// a frame drew.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        /** The frame's draws, each a line: what, then the centre of its vertices. */
        public final List<String> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private final Vector3f sum = new Vector3f();
                private int count;
                private final int line = drawn.size();

                {
                    drawn.add(type + ": nothing");
                }

                @Override
                public VertexConsumer m_5483_(double x, double y, double z) {
                    sum.add((float) x, (float) y, (float) z);
                    count++;
                    Vector3f c = new Vector3f(sum).div(count);
                    drawn.set(line, String.format("%s: %d vertices around (%.2f, %.2f, %.2f)", type, count, c.x, c.y, c.z));
                    return this;
                }
            };
        }

        /** A line naming what is drawn next, where its pose puts it and how it turns it (degrees). */
        public void note(String what, Matrix4f pose) {
            Vector3f at = pose.getTranslation(new Vector3f()), turn = pose.getEulerAnglesZYX(new Vector3f());
            drawn.add(String.format("%s at (%.2f, %.2f, %.2f) turned (%.1f, %.1f, %.1f)", what, at.x, at.y, at.z,
                    Math.toDegrees(turn.x), Math.toDegrees(turn.y), Math.toDegrees(turn.z)));
        }

        /** Notes a draw when the buffer is the game's, which keeps them. */
        public static void note(MultiBufferSource buffer, String what, PoseStack pose) {
            if (buffer instanceof BufferSource source) source.note(what, pose.m_85850_().m_252922_());
        }

        /** endBatch: the draws so far go to the screen; their lines stay until the next frame. */
        public void m_109911_() {
        }
    }
}
