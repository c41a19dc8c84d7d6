package punchy.client.animation;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;

import punchy.client.animation.data.AnimationClip;
import punchy.client.animation.io.PunchyAnimationLoader;
import punchy.client.api.EquipFacts;
import punchy.client.api.McEquipFacts;
import punchy.client.state.CrossbowStateMachine;
import punchy.client.state.HandEquipStateMachine;
import punchy.client.state.UseActionTracker;
import punchy.config.PunchyConfig;

/** The first-person animation state: the pose handlers, the state machines driving them, and clip lookup. */
public final class PunchyAnimationManager {
    public static final PoseHandler POSE_HANDLER = new PoseHandler();
    public static final PoseHandler SWIM_HANDLER = new PoseHandler();
    /** Scales how fast every clip plays; set from the settings on reload. */
    public static float ANIMATION_SPEED = 1.0F;
    /** Clip sounds play only while this is set. */
    public static boolean SOUND_ENABLED = true;

    private static final EquipFacts EQUIP_FACTS = new McEquipFacts();
    private static final CrossbowStateMachine CROSSBOW = new CrossbowStateMachine();
    private static InteractionHand sourceHand;

    /** A looked-up clip (null when there is none), the option it was asked for and a note on it. */
    public record ClipResolution(AnimationClip clip, String optionId, String note) {
    }

    private PunchyAnimationManager() {
    }

    public static void tick(Minecraft mc) {
        if (!PunchyConfig.isModEnabled()) return;
        UseActionTracker.tick(mc);
        HandEquipStateMachine.tick(mc, EQUIP_FACTS);
        CROSSBOW.tick(mc);
        ItemAnimationManager.tick(mc);
        POSE_HANDLER.tick();
        SWIM_HANDLER.tick();
    }

    /** Plays a clip from its start for a hand: on that hand's arm, or on both when the clip says so. */
    public static void playOnHand(Minecraft mc, InteractionHand hand, AnimationClip clip) {
        setSourceHand(mc, hand);
        POSE_HANDLER.setActiveArm(isDualHandedActive(mc, clip, 0) ? null : getUseArm(mc, hand));
        POSE_HANDLER.playAtTime(clip, 1.0F, false, false, 0.0F);
    }

    /** The hand whose item the playing clip animates. */
    public static void setSourceHand(Minecraft mc, InteractionHand hand) {
        sourceHand = hand;
    }

    public static void clearSourceHand() {
        sourceHand = null;
    }

    /** The source hand as the API numbers hands: 1 main, 2 off, 0 none. */
    static int sourceHandCode() {
        return sourceHand == null ? 0 : sourceHand == InteractionHand.MAIN_HAND ? 1 : 2;
    }

    public static boolean isDualHandedActive(AnimationClip clip, float time) {
        return clip != null && clip.isEffectActive("dual_handed", time);
    }

    public static boolean isDualHandedActive(Minecraft mc, AnimationClip clip, float time) {
        return isDualHandedActive(clip, time);
    }

    public static ClipResolution resolveNamedClipWithSource(String name, Minecraft mc, InteractionHand hand,
            String optionId) {
        AnimationClip clip = name == null ? null : PunchyAnimationLoader.get(name);
        return new ClipResolution(clip, optionId, clip == null ? "no clip named " + name : null);
    }

    /** The crossbow's clips keep to the game's charge time, whatever the animation speed. */
    public static float clipSpeedMultiplier(AnimationClip clip) {
        return clip.getName().startsWith("use_crossbow") ? 1.0F / Math.max(0.01F, ANIMATION_SPEED) : 1.0F;
    }

    /** The type's clip for the arm that holds the hand: {@code type_right} or {@code type_left}. */
    public static AnimationClip resolveHandedClip(String type, Minecraft mc, InteractionHand hand) {
        return PunchyAnimationLoader.get(type + (getUseArm(mc, hand) == HumanoidArm.LEFT ? "_left" : "_right"));
    }

    public static boolean isHandBlacklisted(Minecraft mc, InteractionHand hand) {
        return mc != null && PunchyConfig.isBlacklisted(mc.f_91074_, hand);
    }

    /** The arm holding a hand: the main hand is on the player's main arm. */
    public static HumanoidArm getUseArm(Minecraft mc, InteractionHand hand) {
        HumanoidArm main = mc == null || mc.f_91074_ == null ? HumanoidArm.RIGHT : mc.f_91074_.m_5737_();
        return hand == InteractionHand.OFF_HAND ? main.m_20828_() : main;
    }
}
