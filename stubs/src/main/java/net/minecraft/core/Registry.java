// Stand-in for Minecraft 1.20.1's Registry (host code, not part of the mod).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /** getKey */
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    /** get */
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
    /** containsKey */
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }
}
