// Stand-in.
package net.minecraft.client.sounds;

/**
 * Empty, unlike the game's, which holds weighted sounds to pick from.
 */
public class WeighedSoundEvents {
}
