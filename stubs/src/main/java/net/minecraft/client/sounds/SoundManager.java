// Stand-in: knows the sound events of every sounds.json and, having no speakers, prints and keeps
// what it plays.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

public class SoundManager implements ResourceManagerReloadListener {
    private final Map<ResourceLocation, WeighedSoundEvents> events = new HashMap<>();
    private final List<SoundInstance> played = new ArrayList<>();

    @Override
    public void m_6213_(ResourceManager manager) {
        events.clear();
        for (String namespace : manager.m_7187_()) {
            for (Resource resource : manager.m_213829_(new ResourceLocation(namespace, "sounds.json"))) {
                try (Reader reader = resource.m_215508_()) {
                    JsonObject sounds = JsonParser.parseReader(reader).getAsJsonObject();
                    for (String name : sounds.keySet()) {
                        ResourceLocation id = new ResourceLocation(namespace, name);
                        // Each event gets an empty entry holding no sounds; the game fills it with
                        // the sounds the file lists.
                        events.put(id, new WeighedSoundEvents());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    /** getSoundEvent: null for an event no sounds.json defines. */
    public WeighedSoundEvents m_120384_(ResourceLocation id) {
        return events.get(id);
    }

    /** play */
    public void m_120367_(SoundInstance sound) {
        // Only records and prints; the game hands the sound to its sound engine to be heard.
        played.add(sound);
        System.out.println("[sound] " + sound);
    }

    public List<SoundInstance> played() {
        return played;
    }
}
