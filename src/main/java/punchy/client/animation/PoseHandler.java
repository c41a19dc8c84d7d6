package punchy.client.animation;

import java.util.List;

import net.minecraft.world.entity.HumanoidArm;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import punchy.client.animation.data.AnimationClip;
import punchy.client.api.ClipSounds;
import punchy.client.api.Hooks;
import punchy.client.menu.core.showcase.ClipRate;

/**
 * Plays one clip at a time over client ticks: its time advances by the speed multiplier times
 * {@link PunchyAnimationManager#ANIMATION_SPEED}; it loops, holds its last frame or ends, and
 * fires the clip's sounds and timeline effects as its time passes them. Blend settings are taken
 * and used up per play; {@link #drawnArmPose} blends the arms from rest and back.
 */
public class PoseHandler {
    public enum BlendInEasing { LINEAR, SMOOTH }

    /** A bone's pose: translation, rotation in degrees about x, y, z, and scale. */
    public record ExternalPose(Vector3f position, Vector3f rotationDegrees, Vector3f scale) {
        public boolean isLegacy() {
            return false;
        }

        public Matrix4f legacyTransform() {
            return new Matrix4f().translate(position)
                    .rotateZYX((float) Math.toRadians(rotationDegrees.z), (float) Math.toRadians(rotationDegrees.y),
                            (float) Math.toRadians(rotationDegrees.x))
                    .scale(scale);
        }
    }

    public record ArmPoseOwnership(boolean owned, boolean dualHanded) {
    }

    private static final float TICK_SECONDS = 1.0F / 20.0F;

    private AnimationClip clip;
    private boolean playing;
    private float time;
    private float expressionTime;
    private float speedMultiplier = 1.0F;
    private boolean looping;
    private boolean holdOnLastFrame;
    private boolean stopAfterCurrent;
    private boolean paused;
    private boolean frozen;
    private long playbackId;
    private HumanoidArm activeArm;
    private float blendOutOnFinish;
    private float blendIn, blendInDone, blendOut, blendOutLeft;
    private boolean blendInSmooth, blendInRealTime;
    private HumanoidArm entranceArm;
    private float nextBlendIn;
    private BlendInEasing nextBlendInEasing = BlendInEasing.LINEAR;
    private boolean nextBlendInRealTime;
    private AnimationClip hideOffhandClip;
    private boolean offhandHidden;

    /** Starts a clip at a time; {@code instant} asks for no blend in. */
    public void playAtTime(AnimationClip clip, float speed, boolean holdOnLastFrame, boolean instant, float time) {
        if (instant) nextBlendIn = 0;
        start(clip, speed, holdOnLastFrame, time, time, false, null);
    }

    public void playVariationAtTime(AnimationClip clip, float speed, boolean holdOnLastFrame, float time,
            float expressionTime, boolean continuing) {
        playVariationAtTime(clip, speed, holdOnLastFrame, time, expressionTime, continuing, null);
    }

    /**
     * Plays a clip from a time. A continuing variation keeps the playback (its id), so its owner
     * still recognises it. The entrance arm rises into view from below over the blend in.
     */
    public void playVariationAtTime(AnimationClip clip, float speed, boolean holdOnLastFrame, float time,
            float expressionTime, boolean continuing, HumanoidArm entranceArm) {
        start(clip, speed, holdOnLastFrame, time, expressionTime, continuing && playing, entranceArm);
    }

    private void start(AnimationClip clip, float speed, boolean hold, float time, float expressionTime,
            boolean continuing, HumanoidArm entranceArm) {
        if (clip == null) return;
        this.clip = clip;
        this.playing = true;
        this.time = Math.max(0, Math.min(time, clip.getLength()));
        this.expressionTime = expressionTime;
        this.speedMultiplier = speed;
        this.looping = clip.isLoop();
        this.holdOnLastFrame = hold;
        this.stopAfterCurrent = false;
        this.paused = false;
        blendOutOnFinish = 0;
        blendOutLeft = 0;
        // The next-play blend settings are used up by this play; a continuing one keeps its blend.
        if (!continuing) {
            blendIn = nextBlendIn;
            blendInDone = 0;
            blendInSmooth = nextBlendInEasing == BlendInEasing.SMOOTH;
            blendInRealTime = nextBlendInRealTime;
            this.entranceArm = entranceArm;
        }
        nextBlendIn = 0;
        nextBlendInEasing = BlendInEasing.LINEAR;
        nextBlendInRealTime = false;
        if (!continuing) {
            playbackId++;
            offhandHidden = false;
            if (hideOffhandClip != clip) hideOffhandClip = null;
            // A clip started from its beginning fires what sits at its first instant.
            if (this.time == 0) fire(-1, 0);
        }
    }

    public void tick() {
        if (!playing) blendOutLeft = Math.max(0, blendOutLeft - TICK_SECONDS);
        if (!playing || paused || frozen) return;
        float step = speedMultiplier * PunchyAnimationManager.ANIMATION_SPEED * TICK_SECONDS
                * ClipRate.timelineSpeed(clip.getTimelineEffectsUpTo(time));
        blendInDone += blendInRealTime ? TICK_SECONDS : step;
        expressionTime += step;
        float length = clip.getLength();
        float next = time + step;
        if (next < length) {
            fire(time, next);
            time = next;
            return;
        }
        fire(time, length);
        if (looping && !stopAfterCurrent && length > 0) {
            // The pass ended: the next one begins, firing its own cues.
            float wrapped = next % length;
            fire(-1, wrapped);
            time = wrapped;
        } else if (holdOnLastFrame && !stopAfterCurrent) {
            time = length;
        } else {
            time = length;
            stopImmediateWithSmoothBlendOut(blendOutOnFinish);
            if (hideOffhandClip == clip) offhandHidden = true;
        }
    }

    /** Fires the cues after {@code from} up to and with {@code to}. */
    private void fire(float from, float to) {
        List<AnimationClip.Cue> cues = clip.getCues();
        for (AnimationClip.Cue cue : cues) {
            if (cue.time() <= from) continue;
            if (cue.time() > to) break;
            if (cue.sound() != null) ClipSounds.play(cue.sound());
            if (cue.effect() != null) Hooks.played(cue.effect(), PunchyAnimationManager.sourceHandCode(), 1.0);
        }
    }

    /** A bone's pose in a clip at a time clamped to the clip, or null when the clip has no such bone. */
    public ExternalPose sampleClipPoseClamped(AnimationClip clip, String bone, float time) {
        AnimationClip.BoneTrack track = clip == null ? null : clip.getTracks().get(bone);
        if (track == null) return null;
        float t = Math.max(0, Math.min(time, clip.getLength()));
        return new ExternalPose(sample(track.position(), t, 0), sample(track.rotation(), t, 0),
                sample(track.scale(), t, 1));
    }

    /** Linear between the keyframes around the time; before the first or after the last, that one. */
    private static Vector3f sample(List<AnimationClip.Keyframe> frames, float t, float rest) {
        if (frames.isEmpty()) return new Vector3f(rest);
        AnimationClip.Keyframe before = frames.get(0);
        if (t <= before.time()) return new Vector3f(before.value());
        for (AnimationClip.Keyframe after : frames) {
            if (after.time() >= t) {
                float span = after.time() - before.time();
                float f = span <= 0 ? 1 : (t - before.time()) / span;
                return new Vector3f(before.value()).lerp(after.value(), f);
            }
            before = after;
        }
        return new Vector3f(before.value());
    }

    public void setPaused(boolean paused) { this.paused = paused; }
    public void setFrozen(boolean frozen) { this.frozen = frozen; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public void setActiveArm(HumanoidArm arm) { this.activeArm = arm; }
    public void setSpeedMultiplier(float multiplier) { this.speedMultiplier = multiplier; }
    public void setSmoothBlendOutOnFinish(float seconds) { this.blendOutOnFinish = seconds; }
    public void setBlendInDurationNext(float seconds) { this.nextBlendIn = seconds; }
    public void setBlendInEasingNext(BlendInEasing easing) { this.nextBlendInEasing = easing; }
    /** The next blend in counts real time rather than clip time. */
    public void setBlendInRealTimeNext() { this.nextBlendInRealTime = true; }
    /** A clip holding its last frame may end. */
    public void releaseHold() { this.holdOnLastFrame = false; }
    /** The clip ends when its current pass does, looping or not. */
    public void requestStopAfterCurrent() { this.stopAfterCurrent = true; }

    public void hideOffhandIfEmptyAfterNaturalFinish(AnimationClip clip) { this.hideOffhandClip = clip; }

    public boolean isOffhandHiddenIfEmptyActive(float partialTick) { return offhandHidden; }

    public void stopImmediateWithBlendOut() {
        stopImmediateWithSmoothBlendOut(blendOutOnFinish);
    }

    public void stopImmediateWithSmoothBlendOut(float seconds) {
        if (playing) blendOut = blendOutLeft = seconds;
        playing = false;
        paused = false;
    }

    /** How far an arm is drawn from rest toward the clip's pose (1: at it), over the blends in and out. */
    public float armWeight(HumanoidArm arm) {
        if (clip == null || activeArm != null && activeArm != arm) return 0;
        float f = !playing ? blendOutLeft / Math.max(blendOut, 1e-6F) : blendIn <= blendInDone ? 1 : blendInDone / blendIn;
        return playing && !blendInSmooth ? f : f * f * (3 - 2 * f);
    }

    /** The arm's bone pose as drawn: the clip's, weighted from rest; null at rest or without the bone. */
    public ExternalPose drawnArmPose(HumanoidArm arm) {
        float w = armWeight(arm);
        ExternalPose p = w <= 0 ? null : sampleClipPoseClamped(clip, arm == HumanoidArm.LEFT ? "leftArm" : "rightArm", time);
        if (p == null) return null;
        // The entrance arm comes up from below the view, as an equipped item does.
        float drop = playing && arm == entranceArm ? (1 - w) * 10 : 0;
        return new ExternalPose(p.position().mul(w).sub(0, drop, 0), p.rotationDegrees().mul(w),
                new Vector3f(1).lerp(p.scale(), w));
    }

    public boolean isPlaying() { return playing; }
    public AnimationClip getCurrentClip() { return playing ? clip : null; }
    public long getPlaybackId() { return playbackId; }
    /** Seconds into the current pass. */
    public float getCurrentTime() { return time; }
    /** Seconds played in all, across passes and variations. */
    public float getExpressionTime() { return expressionTime; }

    /** A playing clip poses its own arm, or both arms when it has none. */
    public boolean isArmPoseActive(HumanoidArm arm, float partialTick) {
        return playing && (activeArm == null || activeArm == arm);
    }

    public ArmPoseOwnership resolveArmPoseOwnership(HumanoidArm arm, float partialTick) {
        return new ArmPoseOwnership(isArmPoseActive(arm, partialTick), playing && activeArm == null);
    }
}
