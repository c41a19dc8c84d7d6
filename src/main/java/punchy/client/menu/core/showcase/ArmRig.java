package punchy.client.menu.core.showcase;

import org.joml.Matrix4f;

/** The arms of the showcase's preview, posed by a clip's samples. */
public final class ArmRig {
    private ArmRig() {
    }

    /** A bone's transform in blocks, from positions in sixteenths and rotations in degrees. */
    public static final class Sample {
        public final Matrix4f pose = new Matrix4f();

        public void setLegacy(float px, float py, float pz, float sx, float sy, float sz, float[] matrix) {
            pose.set(matrix).setTranslation(px / 16, py / 16, pz / 16);
        }

        public void setV2(float px, float py, float pz, float rx, float ry, float rz, float sx, float sy, float sz) {
            pose.translation(px / 16, py / 16, pz / 16).rotateZYX((float) Math.toRadians(rz), (float) Math.toRadians(ry),
                    (float) Math.toRadians(rx)).scale(sx, sy, sz);
        }
    }
}
