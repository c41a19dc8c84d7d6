// Stand-in.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    /**
     * Only QUADS here; the game's Mode also has lines, triangles and fans.
     */
    public enum Mode { QUADS }
}
