// Stand-in for Minecraft 1.20.1's FormattedCharSequence (host code, not part of the mod): a line of text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
