// Stand-in for Minecraft 1.20.1's Screen (host code, not part of the mod).
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
