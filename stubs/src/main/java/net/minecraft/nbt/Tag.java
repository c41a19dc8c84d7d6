// Stand-in for Minecraft 1.20.1's Tag (host code, not part of the mod).
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    /** getId: the tag type. */
    byte m_7060_();

    /** copy */
    Tag m_6426_();
}
