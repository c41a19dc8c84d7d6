// Stand-in: glyphs 6 pixels wide, lines broken between words (a longer word keeps a line of its
// own).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /** lineHeight, width, plainSubstrByWidth, split */
    public final int f_92710_ = 9;
    /**
     * Every character is 6 pixels wide here; the game measures each glyph's own width.
     */
    public int m_92895_(String text) { return text.length() * 6; }
    public String m_92834_(String text, int width) { return text.substring(0, Math.min(text.length(), width / 6)); }

    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n")) {
            String line = null;
            for (String word : paragraph.split(" ")) {
                if (line != null && m_92895_(line + " " + word) > width) {
                    lines.add(new FormattedCharSequence(line));
                    line = null;
                }
                line = line == null ? word : line + " " + word;
            }
            lines.add(new FormattedCharSequence(line));
        }
        return lines;
    }
}
