// Stand-in for Minecraft 1.20.1's DoubleTag (host code, not part of the mod).
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private DoubleTag(double value) { super(value); }
    /** valueOf */
    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }
    @Override public byte m_7060_() { return 6; }
}
