// Stand-in.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private ByteTag(byte value) { super(value); }
    /** valueOf */
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }
    @Override public byte m_7060_() { return 1; }
}
