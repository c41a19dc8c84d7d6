// Stand-in.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /** keyUse: the right mouse button. */
    public final KeyMapping f_92095_ = new KeyMapping("key.use", 1, "key.categories.gameplay");
    /** keyAttack: the left mouse button. */
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", 0, "key.categories.gameplay");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92095_, f_92096_));
    public CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }
}
