// Stand-in for Minecraft 1.20.1's ChatFormatting (host code, not part of the mod).
package net.minecraft;

public enum ChatFormatting {
    BOLD
}
