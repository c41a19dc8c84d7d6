/*
 * The menu's five ARGB colours; DEFAULT is what Painter.theme returns unless overridden.
 */
package punchy.client.menu.core;

/** The menu's colours (ARGB). */
public record Theme(int text, int text3, int sep, int panel, int accent) {
    public static final Theme DEFAULT = new Theme(0xffffffff, 0xffa0a0a0, 0xff3a3b3c, 0xe0202122, 0xff3c8527);
}
