// Stand-in: the overlay texture's coordinate for no hurt or flash tint.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 10 << 16;
}
