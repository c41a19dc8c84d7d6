package punchy.client.api;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * A clip sound played on the real client's sound engine.
 *
 * <p>An event id plays that sound event at full volume, if it is defined. A file name plays
 * {@code punchy:animationssounds/<name>} when the file
 * {@code assets/punchy/sounds/animationssounds/<name>.ogg} or a sound event of that id exists.
 */
public final class McClipSounds {
    private McClipSounds() {}

    /** Plays the sound of a fired moment on the real client's sound engine. */
    public static void play(ClipSounds.Play play, float scale, Minecraft client, List<SimpleSoundInstance> active) {
        if (play == null || client == null) return;
        try {
            SoundEvent event;
            float base;
            if (play.event) {
                ResourceLocation id = ResourceLocation.m_135820_(play.sound);
                // An undefined event is warned about once per sound text and skipped.
                if (id == null || client.m_91106_().m_120384_(id) == null) {
                    ClipSounds.warnOnce("sound:" + play.sound,
                            "the sound event " + play.sound + " of a clip is not defined, so it was skipped");
                    return;
                }
                event = SoundEvent.m_262824_(id);
                base = 1.0F;
            } else {
                // Played only when the sound file or a sound event of that id exists.
                String clean = play.sound.trim();
                ResourceLocation file = ResourceLocation.m_135820_("punchy:sounds/animationssounds/" + clean + ".ogg");
                ResourceLocation id = ResourceLocation.m_135820_("punchy:animationssounds/" + clean);
                // If either id comes back null, the sound is skipped with no warning.
                if (file == null || id == null) return;
                boolean hasFile;
                try {
                    hasFile = client.m_91098_().m_213713_(file).isPresent();
                } catch (RuntimeException e) {
                    // A failed lookup counts as no file, and the sound event check below still
                    // applies.
                    hasFile = false;
                }
                if (!hasFile && client.m_91106_().m_120384_(id) == null) return;
                event = SoundEvent.m_262824_(id);
                // File sounds play at a quarter of the volume.
                base = 0.25F;
            }
            // Example: a file sound with volume 0.8 and scale 0.5 plays at 0.25 × 0.8 × 0.5 = 0.1.
            float volume = base * play.volume * scale;

            // Without a position or a category the sound is a plain UI sound; otherwise it
            // plays at the player's eyes on the chosen source.
            SimpleSoundInstance sound;
            if (!play.positional && play.category == null) {
                sound = SimpleSoundInstance.m_119755_(event, play.pitch, volume);
            } else {
                // Without a player, the sound falls back to position 0, 0, 0.
                double ox = 0, oy = 0, oz = 0;
                if (client.f_91074_ != null) {
                    ox = client.f_91074_.m_20185_();
                    oy = client.f_91074_.m_20188_();
                    oz = client.f_91074_.m_20189_();
                }
                sound = new SimpleSoundInstance(
                        event, source(play.category), volume, play.pitch, RandomSource.m_216327_(), ox, oy, oz);
            }
            // The instance is added to the caller's list before it is handed to the sound engine.
            if (active != null) active.add(sound);
            client.m_91106_().m_120367_(sound);
        } catch (RuntimeException e) {
            // Any failure while building or playing is warned about once per sound text, and never
            // thrown.
            ClipSounds.warnOnce("sound-play:" + play.sound,
                    "could not play the clip sound " + play.sound + ": " + e);
        }
    }

    /** The category written by a clip's sound, defaulting to the master one. */
    private static SoundSource source(String name) {
        if (name != null) {
            String wanted = name.trim().toLowerCase(Locale.ROOT);
            for (SoundSource candidate : SoundSource.values()) {
                String key = candidate.m_12676_().toLowerCase(Locale.ROOT);
                // The name is trimmed and compared case-insensitively against each category's key,
                // that key with an "s" added, or the enum constant name.
                if (key.equals(wanted) || key.concat("s").equals(wanted)
                        || candidate.name().toLowerCase(Locale.ROOT).equals(wanted)) return candidate;
            }
        }
        // A null or unmatched name falls back to MASTER.
        return SoundSource.MASTER;
    }
}
