// Stand-in.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        Random random = new Random();
        return random::nextFloat;
    }

    /** nextFloat */
    float m_188501_();
}
