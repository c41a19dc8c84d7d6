// Stand-in.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    /** getId: the tag type. */
    byte m_7060_();

    /** copy */
    Tag m_6426_();
}
