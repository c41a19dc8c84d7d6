// Stand-in.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int value) { super(value); }
    /** valueOf */
    public static IntTag m_128679_(int value) { return new IntTag(value); }
    @Override public byte m_7060_() { return 3; }
}
