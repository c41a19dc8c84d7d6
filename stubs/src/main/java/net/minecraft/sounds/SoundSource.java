// Stand-in.
package net.minecraft.sounds;

/**
 * Minecraft's has more constants.
 */
public enum SoundSource {
    MASTER("master"),
    PLAYERS("player");

    private final String name;

    SoundSource(String name) {
        this.name = name;
    }

    /** getName */
    public String m_12676_() {
        return name;
    }
}
