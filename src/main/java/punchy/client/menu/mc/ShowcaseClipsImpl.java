/*
 * Adapts the animation manager's named-clip lookup to the ShowcaseClips interface. resolve tries
 * up to three names in turn through lookup, which wraps the manager's ClipResolution in a
 * Resolution whose clip, if any, is a View. Each View forwards clip queries to its AnimationClip
 * and samples bone poses into an ArmRig.Sample. Every View shares the enclosing instance's one
 * PoseHandler and one 16-float matrix buffer.
 */
package punchy.client.menu.mc;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;

import org.joml.Vector3f;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.client.menu.core.showcase.ArmRig;
import punchy.client.menu.core.showcase.ClipRate;
import punchy.client.menu.punchy.ShowcaseClips;

/**
 * Resolves named clips through the animation manager, preferring the variant for the
 * player's main-hand side, then the bare name, then the other side.
 */
final class ShowcaseClipsImpl implements ShowcaseClips {

    /**
     * One sampler reused by every View's sample call.
     */
    private final PoseHandler sampler = new PoseHandler();
    /**
     * Scratch buffer for legacy transforms; each legacy sample overwrites it before passing it to
     * out.setLegacy.
     */
    private final float[] matrix = new float[16];

    @Override
    public Resolution resolve(String name, String optionId) {
        // For name "jab" and a left-handed player the candidates are jab_left, then jab, then
        // jab_right.
        boolean left = leftHanded();
        Resolution own = lookup(name + (left ? "_left" : "_right"), optionId);
        if (own.clip() != null) {
            return own;
        }
        Resolution bare = lookup(name, optionId);
        if (bare.clip() != null) {
            return bare;
        }
        Resolution other = lookup(name + (left ? "_right" : "_left"), optionId);
        // When no candidate has a clip, the bare lookup is returned rather than the last one, so
        // the caller sees the bare name's optionId and note.
        return other.clip() != null ? other : bare;
    }

    private Resolution lookup(String name, String optionId) {
        PunchyAnimationManager.ClipResolution r = PunchyAnimationManager.resolveNamedClipWithSource(
                name, Minecraft.m_91087_(), InteractionHand.MAIN_HAND, optionId);
        // A null from the manager becomes an all-null Resolution, so callers only need to test
        // clip().
        if (r == null) {
            return new Resolution(null, null, null);
        }
        // The manager's optionId and note are kept even when it found no clip.
        return new Resolution(r.clip() == null ? null : new View(r.clip()), r.optionId(), r.note());
    }

    @Override
    public boolean leftHanded() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Reports right-handed (false) whenever f_91066_ is null.
        return minecraft.f_91066_ != null && minecraft.f_91066_.m_232107_().m_231551_() == HumanoidArm.LEFT;
    }

    @Override
    public float animationSpeed() {
        return PunchyAnimationManager.ANIMATION_SPEED;
    }

    /** View over one clip; equality is by clip identity. */
    private final class View implements Clip {

        private final AnimationClip clip;

        View(AnimationClip clip) {
            this.clip = clip;
        }

        @Override
        public String name() {
            return clip.getName();
        }

        @Override
        public float length() {
            return clip.getLength();
        }

        @Override
        public boolean loop() {
            return clip.isLoop();
        }

        @Override
        public boolean hold() {
            return clip.isHoldOnLastFrame();
        }

        @Override
        public float multiplier() {
            return PunchyAnimationManager.clipSpeedMultiplier(clip);
        }

        @Override
        public float timelineSpeed(float time) {
            // The rate comes from ClipRate combining all timeline effects up to the given time.
            return ClipRate.timelineSpeed(clip.getTimelineEffectsUpTo(time));
        }

        @Override
        public boolean hasTrack(String bone) {
            return clip.getTracks().containsKey(bone);
        }

        @Override
        public boolean dualHanded(float time) {
            return clip.isEffectActive("dual_handed", time);
        }

        @Override
        public boolean sample(String bone, float time, ArmRig.Sample out) {
            // Returns false with out untouched when the sampler yields no pose for this bone.
            PoseHandler.ExternalPose pose = sampler.sampleClipPoseClamped(clip, bone, time);
            if (pose == null) {
                return false;
            }
            Vector3f p = pose.position();
            Vector3f s = pose.scale();
            // Legacy poses carry a transform matrix instead of rotation degrees, so the two kinds
            // fill out through different setters.
            if (pose.isLegacy()) {
                pose.legacyTransform().get(matrix);
                out.setLegacy(p.x, p.y, p.z, s.x, s.y, s.z, matrix);
            } else {
                Vector3f r = pose.rotationDegrees();
                out.setV2(p.x, p.y, p.z, r.x, r.y, r.z, s.x, s.y, s.z);
            }
            return true;
        }

        @Override
        public Object handle() {
            return clip;
        }

        @Override
        public boolean equals(Object o) {
            // Two Views built by separate resolve calls over the same AnimationClip instance
            // therefore compare equal and hash alike.
            return o instanceof View v && v.clip == clip;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(clip);
        }
    }
}
