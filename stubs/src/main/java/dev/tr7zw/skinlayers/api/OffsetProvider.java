// Stand-in for Skin Layers 3D: a mesh's corner, in pixels from its part's pivot.
package dev.tr7zw.skinlayers.api;

public record OffsetProvider(float x, float y, float z) {
    public static final OffsetProvider FIRSTPERSON_LEFT_ARM = new OffsetProvider(-1.5F, -2.5F, -2.5F),
            FIRSTPERSON_LEFT_ARM_SLIM = FIRSTPERSON_LEFT_ARM,
            FIRSTPERSON_RIGHT_ARM = new OffsetProvider(-3.5F, -2.5F, -2.5F),
            FIRSTPERSON_RIGHT_ARM_SLIM = new OffsetProvider(-2.5F, -2.5F, -2.5F);
}
