// Stand-in.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    /** click: a key pressed with no screen open counts a click on the options' mappings bound to it. */
    public static void click(int key) {
        for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.keyMappings) if (mapping.key == key) mapping.clickCount++;
    }

    /** isDown */
    public boolean m_90857_() { return down; }

    /** consumeClick: one press not handled yet. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** setDown: a press also counts a click. */
    public void m_7249_(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }
}
