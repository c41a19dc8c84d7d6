// Stand-in.
package net.minecraft;

/**
 * Only BOLD here; the game's enum also has colours, other styles and RESET.
 */
public enum ChatFormatting {
    BOLD
}
