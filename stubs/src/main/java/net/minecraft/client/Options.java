// Stand-in.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.HumanoidArm;

public class Options {
    /** keyUse: the right mouse button. */
    public final KeyMapping f_92095_ = new KeyMapping("key.use", 1, "key.categories.gameplay");
    /** keyAttack: the left mouse button. */
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", 0, "key.categories.gameplay");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92095_, f_92096_));
    public CameraType cameraType = CameraType.FIRST_PERSON;

    /** mainHand: the player's main arm, as the example sets it on the player. */
    public OptionInstance<HumanoidArm> m_232107_() { return new OptionInstance<>(Minecraft.m_91087_().f_91074_.m_5737_()); }

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }
}
