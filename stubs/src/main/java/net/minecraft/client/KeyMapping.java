// Stand-in for Minecraft 1.20.1's KeyMapping (host code, not part of the mod).
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** click: a key pressed with no screen open counts a click on the options' mappings bound to it. */
    public static void click(int key) {
        for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.keyMappings) if (mapping.key == key) mapping.clickCount++;
    }

    /** getName */
    public String m_90860_() { return name; }
    /** The key code it is bound to. */
    public int key() { return key; }
    /** getCategory */
    public String m_90858_() { return category; }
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
