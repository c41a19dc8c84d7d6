// Stand-in: the cursor in window pixels, where the example's actions put the mouse on the GUI.
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft mc;

    MouseHandler(Minecraft mc) { this.mc = mc; }

    /** xpos, ypos */
    public double m_91589_() { return mc.mouseX * mc.m_91268_().m_85443_() / mc.m_91268_().m_85445_(); }
    public double m_91594_() { return mc.mouseY * mc.m_91268_().m_85444_() / mc.m_91268_().m_85446_(); }
}
