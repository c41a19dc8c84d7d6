package punchy.client.menu.punchy;

import punchy.client.menu.core.showcase.ArmRig;

/** The clips the showcase plays, looked up by name. */
public interface ShowcaseClips {
    record Resolution(Clip clip, String optionId, String note) {
    }

    interface Clip {
        String name();
        float length();
        boolean loop();
        boolean hold();
        float multiplier();
        float timelineSpeed(float time);
        boolean hasTrack(String bone);
        boolean dualHanded(float time);
        /** False, out untouched, without a pose of the bone. */
        boolean sample(String bone, float time, ArmRig.Sample out);
        Object handle();
    }

    Resolution resolve(String name, String optionId);
    boolean leftHanded();
    float animationSpeed();
}
