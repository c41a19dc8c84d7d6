// Stand-in.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** get */
    public Tag m_128423_(String key) { return tags.get(key); }
    /** getAllKeys */
    public Set<String> m_128431_() { return tags.keySet(); }
    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** put */
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    /** putBoolean */
    public void m_128379_(String key, boolean value) { tags.put(key, ByteTag.m_128266_((byte) (value ? 1 : 0))); }
    /** putString */
    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }
    /** remove */
    public void m_128473_(String key) { tags.remove(key); }
    /** getInt: 0 when missing or not a number. */
    public int m_128451_(String key) { return tags.get(key) instanceof NumericTag n ? n.m_7047_() : 0; }
    /** getBoolean */
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    /** getString: empty when missing. */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    /** getList: the list under a key when its entries are of the given type, else an empty one. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }

    @Override public byte m_7060_() { return TAG_COMPOUND; }

    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
