package punchy.client.render;

import net.minecraft.client.Camera;

import org.joml.Matrix4f;

/** Where a fishing line leaving the drawn hand meets the world: this frame's world camera and matrices. */
public final class FishingLineAttachment {
    private static Camera camera;
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    private static final Matrix4f PROJECTION = new Matrix4f();

    private FishingLineAttachment() {
    }

    /** Kept as the world begins to draw; the matrices are copied, as the game changes its own afterwards. */
    public static void beginWorld(Camera worldCamera, Matrix4f modelView, Matrix4f projection) {
        camera = worldCamera;
        MODEL_VIEW.set(modelView);
        PROJECTION.set(projection);
    }
}
