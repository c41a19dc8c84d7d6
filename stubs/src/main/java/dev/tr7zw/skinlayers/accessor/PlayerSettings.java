// Stand-in for Skin Layers 3D: mixed into players.
package dev.tr7zw.skinlayers.accessor;

import dev.tr7zw.skinlayers.SkinUtil;
import dev.tr7zw.skinlayers.api.Mesh;

public interface PlayerSettings {
    default Mesh getLeftArmMesh() { return SkinUtil.arm; }
    default Mesh getRightArmMesh() { return SkinUtil.arm; }
}
