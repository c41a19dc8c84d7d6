package punchy.client.modelparts;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** This frame's world matrices, to move particles between view space (the hand) and world space. */
public final class ParticleSpaceTransform {
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    private static final Matrix4f PROJECTION = new Matrix4f();

    private ParticleSpaceTransform() {
    }

    public static void world(Matrix4f modelView, Matrix4f projection) {
        MODEL_VIEW.set(modelView);
        PROJECTION.set(projection);
    }

    /** A place in view space, in the world (relative to the camera, as the game draws the world). */
    static Vector3f toWorld(Vector3f view) {
        return MODEL_VIEW.invert(new Matrix4f()).transformPosition(view, new Vector3f());
    }

    static Matrix4f modelView() {
        return new Matrix4f(MODEL_VIEW);
    }
}
