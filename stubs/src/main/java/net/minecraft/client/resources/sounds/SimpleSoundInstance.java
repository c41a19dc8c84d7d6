// Stand-in.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    private final float volume;
    private final float pitch;
    private final boolean relative;
    public final double x, y, z;

    public SimpleSoundInstance(SoundEvent event, SoundSource source, float volume, float pitch, RandomSource random,
            double x, double y, double z) {
        // The random source is ignored; the game keeps it to choose among the event's sounds.
        this(event.m_11660_(), source, volume, pitch, false, x, y, z);
    }

    private SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch,
            boolean relative, double x, double y, double z) {
        this.location = location;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.relative = relative;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** forUI */
    public static SimpleSoundInstance m_119755_(SoundEvent event, float pitch, float volume) {
        return new SimpleSoundInstance(event.m_11660_(), SoundSource.MASTER, volume, pitch, true, 0, 0, 0);
    }

    @Override public ResourceLocation m_7904_() { return location; }
    /**
     * Raw volume; the game scales it by the chosen sound's volume.
     */
    @Override public float m_7769_() { return volume; }

    @Override
    public String toString() {
        return location + " volume " + volume + " pitch " + pitch + " on " + source.m_12676_()
                + (relative ? "" : String.format(" at %.2f %.2f %.2f", x, y, z));
    }
}
