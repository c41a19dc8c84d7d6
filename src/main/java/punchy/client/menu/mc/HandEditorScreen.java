/*
 * Hosts a HandEditorShell inside a screen. Init builds the host, the graphics and the shell, and
 * render starts a graphics pass at the shell's zoom, re-sends the pointer and draws a frame. The
 * input overrides turn screen events into InputEvents in the shell's own coordinates. Every call
 * into the shell is wrapped so that a failure logs and drops the shell, after which the next tick
 * returns to the parent screen. Closing is only a request to the shell, and the switch back to the
 * parent happens once, guarded by leaving.
 */
package punchy.client.menu.mc;

import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

import punchy.client.menu.core.InputEvent;
import punchy.client.menu.core.ui.HandEditorModel;
import punchy.client.menu.core.ui.HandEditorShell;

/**
 * The Hand Editor: a {@code HandEditorShell} on its own screen, fed the screen's input and drawn
 * through its own graphics host. Any failure in the shell logs and closes the editor.
 */
public class HandEditorScreen extends MenuScreenBase {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * The most recently initialised editor; removal clears it only if it still points at this
     * screen, so a newer editor's entry survives.
     */
    private static HandEditorScreen shown;

    private final Screen parent;
    private final HandEditorModel model;

    /**
     * Key codes currently down: a press whose code is already here is reported as a repeat.
     */
    private final Set<Integer> held = new HashSet<>();
    private HostImpl host;
    private GfxImpl gfx;
    private HandEditorShell shell;
    private boolean leaving;
    /**
     * NaN never equals anything, so the first movePointer always sends a MouseMove; resize sets
     * lastX back to NaN to force that again.
     */
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;
    /**
     * High half of a UTF-16 pair waiting for its low half; 0 means none is pending.
     */
    private char highSurrogate;

    protected HandEditorScreen(Screen parent, HandEditorModel model) {
        super(Component.m_237115_("punchy.hand_editor.title"));
        this.parent = parent;
        this.model = model;
    }

    /** True while an editor screen is shown. */
    public static boolean editorShown() {
        return shown != null;
    }

    @Override
    protected void m_7856_() {
        shown = this;
        // An existing shell is kept on a repeated init, and none is built once the screen has
        // started leaving.
        if (shell != null || leaving) {
            return;
        }
        try {
            host = new HostImpl(f_96541_, null);
            gfx = new GfxImpl(f_96541_);
            shell = new HandEditorShell(host, gfx, model, PagesWiring.prefs());
            shell.ui().setNarrator(this::narrate);
        } catch (RuntimeException | LinkageError e) {
            failed("opening", e);
        }
    }

    // Re-fit the shell to the new window size; the pointer position is sent again on the next frame.
    @Override
    protected void m_267719_() {
        if (shell == null) {
            return;
        }
        try {
            shell.resize();
            lastX = Float.NaN;
        } catch (RuntimeException | LinkageError e) {
            failed("resize", e);
        }
    }

    @Override
    public void m_7861_() {
        // Cleared only if no newer editor has taken the slot since.
        if (shown == this) {
            shown = null;
        }
        if (gfx != null) {
            gfx.release();
        }
    }

    @Override
    public void m_86600_() {
        // With no shell there is nothing to run, whether opening failed or an earlier call dropped
        // it, so the screen returns to its parent.
        if (shell == null) {
            leave();
            return;
        }
        try {
            shell.tick();
        } catch (RuntimeException | LinkageError e) {
            failed("tick", e);
        }
        // failed() may have nulled the shell during this very tick.
        if (shell == null || shell.closed()) {
            leave();
        }
    }

    // Closing is asked of the shell; the screen leaves on the tick after the shell reports it closed.
    @Override
    public void m_7379_() {
        if (shell != null) {
            shell.requestClose();
        } else {
            leave();
        }
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void leave() {
        // Guards against switching to the parent twice, and also keeps a later init from building
        // a new shell.
        if (!leaving) {
            leaving = true;
            f_96541_.m_91152_(parent);
        }
    }

    private void failed(String where, Throwable e) {
        LOGGER.error("Punchy: the Hand Editor failed while {}; it closes", where, e);
        // With the shell gone, every input and draw call becomes a no-op and the next tick leaves.
        shell = null;
    }

    private void narrate(String text) {
        if (f_96541_.m_240477_().m_93316_()) {
            f_96541_.m_240477_().m_93319_(text);
        }
    }

    @Override
    protected boolean skipBackground() {
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (shell == null) {
            return;
        }
        // end() runs only if begin() succeeded, so a failing begin leaves no unmatched end.
        boolean begun = false;
        try {
            gfx.begin(graphics, shell.zoom());
            begun = true;
            // The live pointer position is re-sent every frame with no modifiers; movePointer
            // drops it when nothing changed.
            movePointer(guiX(), guiY(), 0);
            shell.frame();
        } catch (RuntimeException | LinkageError e) {
            failed("drawing", e);
        } finally {
            if (begun) {
                gfx.end();
            }
        }
    }

    // ---- input: translated through InputMap, at the shell's own zoom ----

    private void send(InputEvent event) {
        if (shell == null) {
            return;
        }
        try {
            shell.input(event);
        } catch (RuntimeException | LinkageError e) {
            failed("input", e);
        }
    }

    private double guiX() {
        // Scales the pointer by one window dimension over another, with the divisor held at 1 or
        // more against a zero size; for example 800 × 800 / 1600 gives 400.
        return f_96541_.f_91067_.m_91589_() * f_96541_.m_91268_().m_85445_()
                / Math.max(1, f_96541_.m_91268_().m_85443_());
    }

    private double guiY() {
        return f_96541_.f_91067_.m_91594_() * f_96541_.m_91268_().m_85446_()
                / Math.max(1, f_96541_.m_91268_().m_85444_());
    }

    private float menuX(double guiX) {
        // Divides by the shell's zoom: at zoom 2, a GUI x of 400 becomes menu x 200.
        return (float) (guiX / shell.zoom());
    }

    private float menuY(double guiY) {
        return (float) (guiY / shell.zoom());
    }

    private void movePointer(double guiX, double guiY, int mods) {
        float x = menuX(guiX);
        float y = menuY(guiY);
        // Only a change is sent, so the per-frame call does not repeat identical moves.
        if (x != lastX || y != lastY) {
            lastX = x;
            lastY = y;
            send(new InputEvent.MouseMove(x, y, mods));
        }
    }

    private static int pointerMods() {
        // Modifiers come from the screen's static key checks rather than from the event.
        return InputMap.mods(Screen.m_96638_(), Screen.m_96637_(), Screen.m_96639_());
    }

    @Override
    public void m_94757_(double x, double y) {
        if (shell != null) {
            movePointer(x, y, pointerMods());
        }
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        if (shell == null) {
            return false;
        }
        int mods = pointerMods();
        // The move goes first so the shell sees the pointer at the press position before the
        // press.
        movePointer(x, y, mods);
        send(new InputEvent.MouseDown(menuX(x), menuY(y), InputMap.button(button), mods));
        return true;
    }

    @Override
    public boolean m_6348_(double x, double y, int button) {
        if (shell == null) {
            return false;
        }
        send(new InputEvent.MouseUp(menuX(x), menuY(y), InputMap.button(button), pointerMods()));
        return true;
    }

    @Override
    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        if (shell == null) {
            return false;
        }
        // A drag always sends and records its position, so the next frame's movePointer finds
        // nothing new unless the pointer moves further.
        lastX = menuX(x);
        lastY = menuY(y);
        send(new InputEvent.MouseMove(lastX, lastY, pointerMods()));
        return true;
    }

    @Override
    protected boolean menuScrolled(double x, double y, double dx, double dy) {
        if (shell == null) {
            return false;
        }
        send(new InputEvent.Scroll(menuX(x), menuY(y), dx, dy, pointerMods()));
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (shell == null) {
            return false;
        }
        // Set.add returns false for a key already held, which marks the press as a repeat.
        boolean repeat = !held.add(key);
        // The paste key sends the clipboard contents as one Paste event instead of a key event.
        if (m_96630_(key)) {
            send(new InputEvent.Paste(f_96541_.f_91068_.m_90876_()));
            return true;
        }
        InputEvent.Key event = InputMap.key(key, scanCode, repeat, pointerMods());
        send(event);
        // Keys InputMap does not know are left to the screen.
        return event.code() != InputEvent.KeyCode.OTHER;
    }

    @Override
    public boolean m_7920_(int key, int scanCode, int modifiers) {
        held.remove(key);
        // Releases only update the held set and are never sent to the shell; they are tracked even
        // when there is no shell.
        return false;
    }

    @Override
    public boolean m_5534_(char typed, int modifiers) {
        if (shell == null) {
            return false;
        }
        if (Character.isHighSurrogate(typed)) {
            highSurrogate = typed;
            return true;
        }
        int codePoint = typed;
        if (Character.isLowSurrogate(typed)) {
            // A low half with no pending high half is swallowed.
            if (highSurrogate == 0) {
                return true;
            }
            codePoint = Character.toCodePoint(highSurrogate, typed);
        }
        // Any completed character clears the pending half, so an unpaired high half before a plain
        // character is dropped.
        highSurrogate = 0;
        send(new InputEvent.Char(codePoint, 0));
        return true;
    }
}
