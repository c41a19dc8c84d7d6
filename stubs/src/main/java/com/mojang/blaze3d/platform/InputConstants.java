// Stand-in: GLFW's key codes.
package com.mojang.blaze3d.platform;

/**
 * Holds only these key codes, while the game's class holds every key and the key lookup methods.
 */
public final class InputConstants {
    public static final int KEY_ESCAPE = 256, KEY_DOWN = 264, KEY_UP = 265, KEY_PAGEUP = 266, KEY_PAGEDOWN = 267,
            KEY_HOME = 268, KEY_END = 269,
            KEY_ENTER = 257, KEY_TAB = 258, KEY_P = 80, KEY_V = 86;
}
