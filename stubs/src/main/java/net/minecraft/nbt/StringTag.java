// Stand-in.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String value;
    private StringTag(String value) { this.value = value; }
    /** valueOf */
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    /** getAsString */
    public String m_7916_() { return value; }
    @Override public byte m_7060_() { return 8; }
    @Override public Tag m_6426_() { return this; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Adds no escaping, where the game escapes backslashes and quote marks.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
