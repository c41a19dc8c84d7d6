// Stand-in.
package net.minecraft.client.renderer;

public class RenderBuffers {
    /**
     * Holds one buffer source only.
     */
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() { return bufferSource; }
}
