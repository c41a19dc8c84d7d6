package punchy.client.menu.core;

/** Input as the menu gets it, in menu units; mods are SHIFT, CTRL, ALT bits. */
public interface InputEvent {
    int SHIFT = 1, CTRL = 2, ALT = 4;

    enum KeyCode { ESCAPE, TAB, ENTER, OTHER }

    enum Button { LEFT, OTHER }

    record MouseMove(float x, float y, int mods) implements InputEvent { }
    record MouseDown(float x, float y, Button button, int mods) implements InputEvent { }
    record MouseUp(float x, float y, Button button, int mods) implements InputEvent { }
    record Scroll(float x, float y, double dx, double dy, int mods) implements InputEvent { }
    record Paste(String text) implements InputEvent { }
    record Key(KeyCode code, boolean repeat, int mods) implements InputEvent { }
    record Char(int codePoint, int mods) implements InputEvent { }
}
