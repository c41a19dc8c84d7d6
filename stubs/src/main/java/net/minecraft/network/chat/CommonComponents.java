// Stand-in.
package net.minecraft.network.chat;

public final class CommonComponents {
    /** GUI_OK */
    public static final Component f_286989_ = Component.m_237115_("gui.ok");
}
