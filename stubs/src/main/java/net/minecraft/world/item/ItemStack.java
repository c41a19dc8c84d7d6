// Stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    /** isEmpty */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    /** is */
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    /** is (a tag) */
    public boolean m_204117_(TagKey<Item> tag) { return BuiltInRegistries.f_257033_.isIn(tag, m_41720_()); }
    /** isDamageableItem */
    public boolean m_41763_() { return m_41776_() > 0; }
    /** getDamageValue */
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    /** getMaxDamage */
    public int m_41776_() { return m_41720_().maxDamage; }
    /** getTag */
    public CompoundTag m_41783_() { return tag; }
    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    /** getUseDuration */
    public int m_41779_() { return m_41720_().m_8105_(this); }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && java.util.Objects.equals(a.tag, b.tag);
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        out.m_128365_("Count", ByteTag.m_128266_((byte) count));
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    @Override
    public String toString() {
        // Adds the tag, which the game's text leaves out.
        return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag);
    }
}
