package punchy.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;

import org.joml.Matrix4f;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.config.PunchyConfig;

/** Shakes the world view while the playing clip's {@code view_shake} timeline effect is active. */
public final class WorldViewShake {
    private static final float DEGREES = 0.75F;
    /** Radians of the shake's wave per second of play. */
    private static final float RATE = 50.0F;

    private WorldViewShake() {
    }

    public static void apply(PoseStack pose, Camera camera, Matrix4f projection) {
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        AnimationClip clip = ph.getCurrentClip();
        if (!PunchyConfig.isModEnabled() || clip == null || !clip.isEffectActive("view_shake", ph.getCurrentTime())) return;
        float angle = (float) Math.toRadians(DEGREES * Math.sin(ph.getExpressionTime() * RATE));
        pose.m_85850_().m_252922_().rotateX(angle).rotateZ(angle * 0.5F);
    }
}
