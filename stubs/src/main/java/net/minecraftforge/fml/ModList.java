// Stand-in: the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.TreeSet;

public final class ModList {
    private static final ModList LIST = new ModList();
    private final Set<String> loaded = new TreeSet<>(Set.of("minecraft", "forge"));

    public static ModList get() {
        return LIST;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /**
     * Forge's list has no such method.
     */
    public void add(String modId) {
        loaded.add(modId);
    }
}
