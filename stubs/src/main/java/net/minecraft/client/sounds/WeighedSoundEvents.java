// Stand-in.
package net.minecraft.client.sounds;

/** A sound event defined by a sounds.json. */
public class WeighedSoundEvents {
}
