// Stand-in.
package net.minecraft.world.item;

import java.util.Locale;

public enum ItemDisplayContext {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND,
    HEAD, GUI, GROUND, FIXED;

    /** getSerializedName: the key of the item models' display section. */
    public String m_7912_() {
        return name().toLowerCase(Locale.ROOT).replace("_person_", "person_").replace("_hand", "hand");
    }
}
