// Stand-in.
package com.mojang.blaze3d.vertex;

/**
 * POSITION_TEX here is an empty format, without the game's position and UV elements.
 */
public final class DefaultVertexFormat {
    /** POSITION_TEX */
    public static final VertexFormat f_85817_ = new VertexFormat();
}
