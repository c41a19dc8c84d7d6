// Stand-in for Skin Layers 3D: mixed into model parts.
package dev.tr7zw.skinlayers.accessor;

import dev.tr7zw.skinlayers.api.Mesh;
import dev.tr7zw.skinlayers.api.OffsetProvider;

public interface ModelPartInjector {
    void setInjectedMesh(Mesh mesh, OffsetProvider offset);
}
