// Stand-in.
package net.minecraft.util;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() { return new RandomSource() { }; }
}
