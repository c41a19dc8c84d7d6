package punchy.util;

import net.minecraft.world.item.ItemStack;

/** Stack comparisons under the names of newer game versions (components), on this version's tags. */
public final class ItemStackCompat {
    private ItemStackCompat() {
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return ItemStack.m_150942_(a, b);
    }
}
