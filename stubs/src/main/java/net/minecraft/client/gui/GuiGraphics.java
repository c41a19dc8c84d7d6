// Stand-in: keeps a frame's fills (where the pose puts them) and text instead of drawing them; text
// outside the scissor is cut.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    private int[] scissor;
    private final PoseStack pose = new PoseStack();

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** flush: the fills and text are kept, not batched. */
    public void m_280262_() { }

    /** fill, drawString, drawString, enableScissor, disableScissor */
    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
        Vector3f a = pose.m_85850_().m_252922_().transformPosition(x0, y0, 0, new Vector3f());
        Vector3f b = pose.m_85850_().m_252922_().transformPosition(x1, y1, 0, new Vector3f());
        fills.add(new int[] {Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color});
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (scissor == null || y + font.f_92710_ > scissor[1] && y < scissor[3]) texts.add(text);
        return x + font.m_92895_(text);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.text(), x, y, color, shadow);
    }

    public void m_280588_(int x0, int y0, int x1, int y1) { scissor = new int[] {x0, y0, x1, y1}; }
    public void m_280618_() { scissor = null; }
}
