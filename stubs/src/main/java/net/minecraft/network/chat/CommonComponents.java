// Stand-in for Minecraft 1.20.1's CommonComponents (host code, not part of the mod).
package net.minecraft.network.chat;

public final class CommonComponents {
    /** GUI_OK */
    public static final Component f_286989_ = Component.m_237115_("gui.ok");
}
