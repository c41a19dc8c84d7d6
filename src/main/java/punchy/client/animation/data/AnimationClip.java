package punchy.client.animation.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import punchy.client.api.ClipSounds;

/** One named clip: bone tracks over time, and the sounds and timeline effects it fires. */
public final class AnimationClip {
    public record Keyframe(float time, Vector3f value) {
    }

    /** A bone's keyframes, each list sorted by time; an empty list leaves that part at rest. */
    public record BoneTrack(List<Keyframe> rotation, List<Keyframe> position, List<Keyframe> scale) {
    }

    /** A sound ({@code sound} set) or a timeline effect ({@code effect} set) at a time. */
    public record Cue(float time, String effect, ClipSounds.Play sound) {
    }

    private final String name;
    private final float length;
    private final boolean loop;
    private final boolean holdOnLastFrame;
    private final Map<String, BoneTrack> tracks;
    private final List<Cue> cues;

    public AnimationClip(String name, float length, boolean loop, boolean holdOnLastFrame,
            Map<String, BoneTrack> tracks, List<Cue> cues) {
        this.name = name;
        this.length = length;
        this.loop = loop;
        this.holdOnLastFrame = holdOnLastFrame;
        this.tracks = Map.copyOf(tracks);
        this.cues = List.copyOf(cues);
    }

    public String getName() { return name; }
    public float getLength() { return length; }
    public boolean isLoop() { return loop; }
    public boolean isHoldOnLastFrame() { return holdOnLastFrame; }
    public Map<String, BoneTrack> getTracks() { return tracks; }
    /** Sorted by time. */
    public List<Cue> getCues() { return cues; }

    public List<String> getTimelineEffectsUpTo(float time) {
        List<String> effects = new ArrayList<>();
        for (Cue cue : cues) {
            if (cue.time() > time) break;
            if (cue.effect() != null) effects.add(cue.effect());
        }
        return effects;
    }

    /** An effect is active from its first timeline entry on. */
    public boolean isEffectActive(String effect, float time) {
        return getTimelineEffectsUpTo(time).contains(effect);
    }
}
