/*
 * Compares two item stacks, usually the same slot before and after a change, by their NBT tags
 * alone. Either check returns false when either argument is not an ItemStack. A missing tag and a
 * missing key both count as null, so stacks without tags can still be compared.
 */
package punchy.client.api;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Item state facts on the real Minecraft classes.
 *
 * <p>Stacks are compared by their NBT tags: {@code differs} looks at the listed keys only,
 * {@code sameExcept} at every key but the listed ones and the damage and volatile tags.
 */
public final class McEquipFacts implements EquipFacts {

    @Override
    public boolean differs(Object pre, Object post, List<String> components, List<String> nbtKeys) {
        if (!(pre instanceof ItemStack before) || !(post instanceof ItemStack now)) return false;
        // With no keys to watch, nothing can count as changed.
        if (nbtKeys == null || nbtKeys.isEmpty()) return false;
        net.minecraft.nbt.CompoundTag oldTag = before.m_41783_();
        net.minecraft.nbt.CompoundTag newTag = now.m_41783_();
        for (String key : nbtKeys) {
            String name = key.trim();
            // A key present on one side only compares as null against a tag, which counts as a
            // change: "Energy" absent before and present after makes a null and b non-null, so the
            // method returns true.
            net.minecraft.nbt.Tag a = oldTag == null ? null : oldTag.m_128423_(name);
            net.minecraft.nbt.Tag b = newTag == null ? null : newTag.m_128423_(name);
            if (!java.util.Objects.equals(a, b)) return true;
        }
        return false;
    }

    @Override
    public boolean sameExcept(Object pre, Object post, List<String> components, List<String> ignoredNbt) {
        if (!(pre instanceof ItemStack before) || !(post instanceof ItemStack now)) return false;
        // Copied into a HashSet because the Set.of result cannot be changed and the caller's keys
        // are added to it.
        java.util.Set<String> skip = new java.util.HashSet<>(java.util.Set.of("Damage", "ForgeCaps", "powah_tile_data"));
        if (ignoredNbt != null) {
            for (String key : ignoredNbt) skip.add(key.trim());
        }
        net.minecraft.nbt.CompoundTag a = before.m_41783_();
        net.minecraft.nbt.CompoundTag b = now.m_41783_();
        // The union of both key sets catches keys that were added as well as keys that were
        // removed.
        java.util.Set<String> keys = new java.util.HashSet<>();
        if (a != null) keys.addAll(a.m_128431_());
        if (b != null) keys.addAll(b.m_128431_());
        for (String key : keys) {
            if (skip.contains(key)) continue;
            net.minecraft.nbt.Tag va = a == null ? null : a.m_128423_(key);
            net.minecraft.nbt.Tag vb = b == null ? null : b.m_128423_(key);
            if (!java.util.Objects.equals(va, vb)) return false;
        }
        // Also reached when both stacks have no tag, or when every differing key is skipped.
        return true;
    }
}
