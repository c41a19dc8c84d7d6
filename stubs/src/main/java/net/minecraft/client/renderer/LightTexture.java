// Stand-in.
package net.minecraft.client.renderer;

public class LightTexture {
    /** FULL_BRIGHT: block and sky light at 15. */
    public static final int f_173040_ = 0xF000F0;
}
