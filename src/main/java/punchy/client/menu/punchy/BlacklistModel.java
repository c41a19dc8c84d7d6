package punchy.client.menu.punchy;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import punchy.config.PunchyConfig;

/** The settings file's blacklist as the menu shows and changes it; a change is saved at once. */
final class BlacklistModel {
    enum Kind { PATTERN, MOD, MISSING_ITEM }

    /** With {@code *} a pattern, without a colon a mod; an item id this game has is an exact pattern. */
    static Kind kindOf(String entry) {
        if (entry.contains("*")) return Kind.PATTERN;
        if (!entry.contains(":")) return Kind.MOD;
        ResourceLocation id = ResourceLocation.m_135820_(entry.trim());
        return id != null && BuiltInRegistries.f_257033_.m_7804_(id) ? Kind.PATTERN : Kind.MISSING_ITEM;
    }

    private static Map<String, Boolean> list() { return PunchyConfig.blacklist(); }
    List<String> entries() { return List.copyOf(list().keySet()); }
    boolean both(String entry) { return Boolean.TRUE.equals(list().get(entry)); }

    void setBoth(String entry, boolean on) {
        list().replace(entry, on);
        PunchyConfig.save();
    }

    void remove(String entry) {
        list().remove(entry);
        PunchyConfig.save();
    }
}
