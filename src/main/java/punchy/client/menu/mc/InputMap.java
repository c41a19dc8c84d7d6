/*
 * Turns GLFW mouse button numbers, key codes and modifier flags into the menu's InputEvent values,
 * which the screens pass to Ui.input.
 */
package punchy.client.menu.mc;

import com.mojang.blaze3d.platform.InputConstants;

import punchy.client.menu.core.InputEvent;
import punchy.client.menu.core.InputEvent.KeyCode;

/** The game's (GLFW's) keys, buttons and modifiers as the menu's. */
public final class InputMap {
    private InputMap() {
    }

    /**
     * Each held modifier sets its own bit, so shift with ctrl gives SHIFT | CTRL and none gives 0.
     */
    public static int mods(boolean shift, boolean ctrl, boolean alt) {
        return (shift ? InputEvent.SHIFT : 0) | (ctrl ? InputEvent.CTRL : 0) | (alt ? InputEvent.ALT : 0);
    }

    /**
     * Only button 0 is LEFT, the one press Ui uses to focus and work a control.
     */
    public static InputEvent.Button button(int button) {
        return button == 0 ? InputEvent.Button.LEFT : InputEvent.Button.OTHER;
    }

    public static InputEvent.Key key(int key, int scanCode, boolean repeat, int mods) {
        // Only Escape, Tab and Enter are told apart; scanCode is not read.
        KeyCode code = key == InputConstants.KEY_ESCAPE ? KeyCode.ESCAPE : key == InputConstants.KEY_TAB ? KeyCode.TAB
                : key == InputConstants.KEY_ENTER ? KeyCode.ENTER : KeyCode.OTHER;
        return new InputEvent.Key(code, repeat, mods);
    }
}
