// Stand-in for Minecraft 1.20.1's KeyMapping (host code, not part of the mod).
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();
    private final String name;
    private final int key;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        BY_KEY.put(key, this);
    }

    /** click: a key pressed with no screen open counts a click on the mapping bound to it. */
    public static void click(int key) {
        KeyMapping mapping = BY_KEY.get(key);
        if (mapping != null) mapping.clickCount++;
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
