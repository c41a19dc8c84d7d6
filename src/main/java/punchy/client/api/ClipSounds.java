package punchy.client.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import punchy.client.animation.PunchyAnimationManager;

/** The sounds clips fire, played on the game's sound engine. */
public final class ClipSounds {
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    private static final Set<String> WARNED = ConcurrentHashMap.newKeySet();

    private ClipSounds() {
    }

    public static final class Play {
        /** True for a sound event id, false for a file name under the clip sounds. */
        public final boolean event;
        public final String sound;
        public final float volume;
        public final float pitch;
        /** Played at the player rather than as a UI sound. */
        public final boolean positional;
        public final String category;

        public Play(boolean event, String sound, float volume, float pitch, boolean positional, String category) {
            this.event = event;
            this.sound = sound;
            this.volume = volume;
            this.pitch = pitch;
            this.positional = positional;
            this.category = category;
        }
    }

    public static void play(Play play) {
        if (!PunchyAnimationManager.SOUND_ENABLED) return;
        McClipSounds.play(play, 1.0F, Minecraft.m_91087_(), null);
    }

    public static void warnOnce(String key, String message) {
        if (WARNED.add(key)) LOG.warn("Punchy: {}", message);
    }
}
