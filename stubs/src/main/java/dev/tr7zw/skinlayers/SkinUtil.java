// Stand-in for Skin Layers 3D: sets up the arms' 3D layer.
package dev.tr7zw.skinlayers;

import dev.tr7zw.skinlayers.accessor.PlayerSettings;
import dev.tr7zw.skinlayers.api.Mesh;

public final class SkinUtil {
    public static Mesh arm;

    public static boolean setup3dLayers(Object player, PlayerSettings settings, boolean slim) {
        arm = new Mesh(slim ? 4 : 5);
        return true;
    }
}
