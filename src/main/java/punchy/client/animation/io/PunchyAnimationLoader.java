/*
 * Rebuilds the clip table on every resource reload. Matching JSON files are gathered into an
 * insertion-ordered map, McClipFiles adds further ids to that map, and then each file's
 * "animations" object is parsed into AnimationClip values keyed by clip name. The new table is
 * built in a local map and published with a single write to a volatile field, so get sees either
 * the old table or the complete new one. Parsing turns the loop flag, bone keyframes, sound
 * effects and timeline entries into a clip whose cues are sorted by time and whose length defaults
 * to its last bone keyframe.
 */
package punchy.client.animation.io;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.joml.Vector3f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import punchy.client.animation.data.AnimationClip;
import punchy.client.api.ClipSounds;
import punchy.client.api.McClipFiles;

/**
 * The clip table, read from the Bedrock animation files under {@code punchy/animations}: the
 * punchy namespace's first, then those of other namespaces. A clip name already taken keeps its
 * first clip.
 */
public final class PunchyAnimationLoader {
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    private static final String FOLDER = "punchy/animations";
    /**
     * Empty until the first load, so get returns null and hasFirstPersonAnimations returns false
     * before then.
     */
    private static volatile Map<String, AnimationClip> clips = Map.of();

    private PunchyAnimationLoader() {
    }

    public static void load(ResourceManager manager) {
        // Only the keys are read; their insertion order decides which file wins when two files use
        // the same clip name.
        Map<ResourceLocation, Boolean> found = new LinkedHashMap<>();
        manager.m_214159_(FOLDER, id -> id.m_135827_().equals("punchy") && id.m_135815_().endsWith(".json"))
                .keySet().forEach(id -> found.put(id, Boolean.TRUE));
        // Ids McClipFiles adds come after the filtered ones in iteration order, so on a name clash
        // the filtered files' clips win.
        McClipFiles.addOtherNamespaces(manager, found);
        Map<String, AnimationClip> table = new LinkedHashMap<>();
        for (ResourceLocation id : found.keySet()) {
            // A resource that cannot be opened is skipped without a log entry.
            Resource resource = manager.m_213713_(id).orElse(null);
            if (resource == null) continue;
            // Any read or parse failure skips the rest of the file and logs it, but clips already
            // added from that file stay in the table.
            try (Reader reader = resource.m_215508_()) {
                JsonObject animations = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
                // A file with no "animations" object is skipped without a warning.
                if (animations == null) continue;
                for (Map.Entry<String, JsonElement> e : animations.entrySet()) {
                    // The clip is parsed even when its name is already taken, so a malformed
                    // duplicate still throws and skips the rest of its file.
                    table.putIfAbsent(e.getKey(), clip(e.getKey(), e.getValue().getAsJsonObject()));
                }
            } catch (IOException | RuntimeException e) {
                LOG.warn("Punchy: skipped the clip file {}: {}", id, e.toString());
            }
        }
        clips = table;
        // The file count includes files that were skipped.
        LOG.info("Punchy: loaded {} clips from {} files", table.size(), found.size());
    }

    public static AnimationClip get(String name) {
        return clips.get(name);
    }

    public static boolean hasFirstPersonAnimations() {
        return !clips.isEmpty();
    }

    static AnimationClip clip(String name, JsonObject json) {
        JsonElement loopJson = json.get("loop");
        // Holding applies only when "loop" is the string hold_on_last_frame; holding and looping
        // are never both set.
        boolean hold = loopJson != null && loopJson.isJsonPrimitive() && loopJson.getAsJsonPrimitive().isString()
                && loopJson.getAsString().equals("hold_on_last_frame");
        // Gson's getAsBoolean reads true or the string "true" as true, any other string or number
        // as false, and throws for an object, which skips the file.
        boolean loop = !hold && loopJson != null && loopJson.getAsBoolean();

        Map<String, AnimationClip.BoneTrack> tracks = new HashMap<>();
        // The latest keyframe time over all bones and channels. For example, rotation keys at 0
        // and 0.5 plus a position key at 0.75 give 0.75; a clip with no bones gives 0.
        float last = 0;
        JsonObject bones = json.getAsJsonObject("bones");
        if (bones != null) {
            for (Map.Entry<String, JsonElement> bone : bones.entrySet()) {
                JsonObject b = bone.getValue().getAsJsonObject();
                AnimationClip.BoneTrack track = new AnimationClip.BoneTrack(
                        keyframes(b.get("rotation")), keyframes(b.get("position")), keyframes(b.get("scale")));
                tracks.put(bone.getKey(), track);
                for (List<AnimationClip.Keyframe> k : List.of(track.rotation(), track.position(), track.scale())) {
                    // Each list is already sorted by keyframes, so its last element holds the
                    // latest time.
                    if (!k.isEmpty()) last = Math.max(last, k.get(k.size() - 1).time());
                }
            }
        }

        List<AnimationClip.Cue> cues = new ArrayList<>();
        forEachTimed(json.get("sound_effects"), (time, value) -> {
            if (!value.isJsonObject()) return;
            JsonObject s = value.getAsJsonObject();
            // An "effect" key marks an event sound and wins over "file"; an entry with neither is
            // dropped.
            boolean event = s.has("effect");
            String sound = event ? s.get("effect").getAsString() : s.has("file") ? s.get("file").getAsString() : null;
            if (sound == null) return;
            // Volume and pitch default to 1, positional to false, and category to null.
            cues.add(new AnimationClip.Cue(time, null, new ClipSounds.Play(event, sound,
                    s.has("volume") ? s.get("volume").getAsFloat() : 1.0F,
                    s.has("pitch") ? s.get("pitch").getAsFloat() : 1.0F,
                    s.has("positional") && s.get("positional").getAsBoolean(),
                    s.has("category") ? s.get("category").getAsString() : null)));
        });
        forEachTimed(json.get("timeline"), (time, value) -> {
            // Only primitive values become timeline cues; objects are ignored.
            if (value.isJsonPrimitive()) cues.add(new AnimationClip.Cue(time, value.getAsString(), null));
        });
        // PoseHandler.fire and getTimelineEffectsUpTo stop at the first later cue, so this order
        // is required. The sort is stable, so at equal times the sounds stay ahead of the effects.
        cues.sort(Comparator.comparingDouble(AnimationClip.Cue::time));

        // An explicit animation_length wins even when it is shorter than the last keyframe.
        float length = json.has("animation_length") ? json.get("animation_length").getAsFloat() : last;
        return new AnimationClip(name, length, loop, hold, tracks, cues);
    }

    /** Entries under time keys; a value may be one entry or an array of them. */
    private static void forEachTimed(JsonElement json, java.util.function.BiConsumer<Float, JsonElement> each) {
        // An absent or non-object value yields no entries.
        if (json == null || !json.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            // Every key must parse as a float; a key such as "start" throws NumberFormatException,
            // which skips the rest of the file.
            float time = Float.parseFloat(e.getKey());
            if (e.getValue().isJsonArray()) e.getValue().getAsJsonArray().forEach(v -> each.accept(time, v));
            else each.accept(time, e.getValue());
        }
    }

    /** A constant (array or number) is one keyframe at 0; an object maps times to values. */
    private static List<AnimationClip.Keyframe> keyframes(JsonElement json) {
        List<AnimationClip.Keyframe> frames = new ArrayList<>();
        // An absent channel gives an empty list, which leaves that part at rest.
        if (json == null) return frames;
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                frames.add(new AnimationClip.Keyframe(Float.parseFloat(e.getKey()), vector(e.getValue())));
            }
            // Sorted numerically, because object keys arrive in file order and "1.0" may come
            // before "0.25".
            frames.sort(Comparator.comparingDouble(AnimationClip.Keyframe::time));
        } else {
            // A constant such as [0, 90, 0] becomes a single keyframe at 0, and sampling returns
            // it at every time.
            frames.add(new AnimationClip.Keyframe(0, vector(json)));
        }
        return frames;
    }

    /** [x, y, z], one number for all three, or {"pre": …, "post": …} of which post counts. */
    private static Vector3f vector(JsonElement json) {
        if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            // "post" is used when present, and "pre" only when "post" is absent.
            return vector(o.has("post") ? o.get("post") : o.get("pre"));
        }
        if (json.isJsonArray()) {
            var a = json.getAsJsonArray();
            // Only the first three elements are read.
            return new Vector3f(number(a.get(0)), number(a.get(1)), number(a.get(2)));
        }
        // A single number such as 1.5 gives (1.5, 1.5, 1.5).
        float v = number(json);
        return new Vector3f(v, v, v);
    }

    /** Numbers, also written as text; other expressions are not evaluated and count as 0. */
    private static float number(JsonElement json) {
        // Gson parses a string primitive here, so "12" gives 12, while text that is not a number
        // throws NumberFormatException and yields 0.
        try {
            return json.getAsFloat();
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return 0;
        }
    }
}
