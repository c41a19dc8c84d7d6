// Stand-in: the clipboard, and the modifier keys held (GLFW's bits: 1 shift, 2 control, 4 alt).
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";
    public int mods;

    /** getClipboard, setClipboard */
    public String m_90876_() { return clipboard; }
    public void m_90911_(String text) { clipboard = text; }
}
