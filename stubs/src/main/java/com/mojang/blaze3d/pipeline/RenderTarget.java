// Stand-in: a frame buffer's size and colour texture; a copy turns depth test and blend off.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.systems.RenderSystem;

public class RenderTarget {
    private static int textures;
    /** width, height */
    public int f_83915_, f_83916_;
    private int texture = ++textures;

    public RenderTarget(int width, int height) {
        f_83915_ = width;
        f_83916_ = height;
    }

    /** setFilterMode, setClearColor, clear, bindWrite, blitToScreen, destroyBuffers, getColorTextureId */
    public void m_83936_(int mode) { }
    public void m_83931_(float r, float g, float b, float a) { }
    public void m_83954_(boolean onOsx) { }
    public void m_83947_(boolean viewport) { }
    public void m_83938_(int width, int height) {
        RenderSystem.disableDepthTest();
        RenderSystem.disableBlend();
    }
    public void m_83930_() { texture = 0; }
    public int m_83975_() { return texture; }
}
