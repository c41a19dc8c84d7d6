// Stand-in, with its tags read from the resource packs' FOLDER/*.json ({"values": [ids]}; the game
// reads data packs).
package net.minecraft.core;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();
    /** Tag → the ids it lists, as JSON text. */
    private final Map<ResourceLocation, String> tags = new HashMap<>();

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

    public boolean isIn(TagKey<T> tag, T value) {
        // Searches the tag's JSON text for the quoted id, e.g. "minecraft:apple" in
        // ["minecraft:apple"]; an unknown tag gives false, and an entry naming another tag with #
        // is not expanded as the game expands it.
        return tags.getOrDefault(tag.location(), "").contains("\"" + m_7981_(value) + "\"");
    }

    public void bindTags(ResourceManager manager, String folder) {
        tags.clear();
        for (var file : manager.m_214159_(folder, id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            try (Reader reader = file.getValue().m_215508_()) {
                tags.put(new ResourceLocation(file.getKey().m_135827_(), path.substring(folder.length() + 1,
                        path.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject().get("values").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
