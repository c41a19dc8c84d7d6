// Stand-in: the example's narrator is on and prints what it says.
package net.minecraft.client;

public class GameNarrator {
    /** isActive, sayNow */
    public boolean m_93316_() { return true; }
    public void m_93319_(String text) { System.out.println("[narrator] " + text); }
}
