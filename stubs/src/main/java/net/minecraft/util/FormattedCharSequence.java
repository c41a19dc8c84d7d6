// Stand-in: a line of text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
