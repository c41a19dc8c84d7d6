// Stand-in.
package com.mojang.blaze3d.pipeline;

public class TextureTarget extends RenderTarget {
    /**
     * Ignores useDepth and onOsx and makes no buffers, unlike the game's class, which creates them
     * at this size.
     */
    public TextureTarget(int width, int height, boolean useDepth, boolean onOsx) {
        super(width, height);
    }
}
