package punchy.client.menu.core.ui;

import java.util.Locale;

import punchy.client.menu.api.Text;
import punchy.client.menu.core.InputEvent;
import punchy.client.menu.core.InputEvent.KeyCode;
import punchy.client.menu.core.Metrics;
import punchy.client.menu.core.Painter;
import punchy.client.menu.mc.HostImpl;

/**
 * The Hand Editor's panel: the six values of the right (or left) hand's offset, each stepped by its
 * buttons, or typed (pasted) and set by Enter. Escape closes; closing sets what is typed and saves.
 */
public final class HandEditorShell {
    private static final Text LEFT = Text.key("punchy.hand_editor.left", "Left hand");
    private static final String[] NAMES = {"Position X", "Position Y", "Position Z", "Rotation X", "Rotation Y", "Rotation Z"};

    private final HostImpl host;
    private final Painter gfx;
    private final HandEditorModel model;
    private final Widget root = new Widget("hand_editor") {
        @Override protected void paint(Painter p) { p.fill(x - 4, y - 4, x + w + 4, y + h + 4, p.theme().panel()); }

        @Override protected boolean handle(InputEvent e) {
            boolean escape = e instanceof InputEvent.Key k && k.code() == KeyCode.ESCAPE;
            if (escape) requestClose();
            return escape;
        }
    };
    private final Ui ui;
    private boolean left, closed;
    private float zoom;

    public HandEditorShell(HostImpl host, Painter gfx, HandEditorModel model, Metrics prefs) {
        this.host = host;
        this.gfx = gfx;
        this.model = model;
        root.add(new Row("hand_editor.hand", Row.Kind.INFO, host.tr(LEFT), ""))
                .add(new Toggle("hand_editor.left", false, on -> left = on));
        for (int i = 0; i < NAMES.length; i++) root.add(new ValueRow(i));
        ui = new Ui(host, prefs, root);
        resize();
        tick();
    }

    public Ui ui() { return ui; }
    /** GUI pixels per menu unit. */
    public float zoom() { return zoom; }
    public void tick() { ui.sync(); }
    public boolean closed() { return closed; }
    public void frame() { ui.frame(gfx); }
    public void input(InputEvent e) { ui.input(e); }

    /** The panel, 200 wide, shrinks on a GUI too small for it. */
    public void resize() {
        int height = ui.layout(8, 8, 200) + 16;
        zoom = Math.min(1F, Math.min(host.height() / (float) height, host.width() / 216F));
    }

    public void requestClose() {
        for (Widget c : root.children) if (c instanceof ValueRow row) row.handle(new InputEvent.Key(KeyCode.ENTER, false, 0));
        model.save();
        closed = true;
    }

    /** One value of the hand's offset; typed text shows in its place until Enter sets it. */
    private final class ValueRow extends Row {
        private final int i;
        private String typed;

        ValueRow(int i) {
            super("hand_editor.value" + i, Kind.INFO, host.tr(Text.key("punchy.hand_editor.value" + i, NAMES[i])), "");
            this.i = i;
            // A step is half a sixteenth of a block, or 5 degrees.
            float step = i < 3 ? 0.5F : 5F;
            add(new Button(id() + "/minus", "-", Button.Style.SECONDARY, () -> nudge(-step)));
            add(new Button(id() + "/plus", "+", Button.Style.SECONDARY, () -> nudge(step)));
        }

        private void nudge(float by) {
            typed = null;
            model.set(left, i, model.get(left, i) + by);
        }

        @Override protected void syncSelf() {
            value = typed != null ? typed + "_" : String.format(Locale.ROOT, "%.1f", model.get(left, i));
        }

        @Override protected boolean handle(InputEvent e) {
            String t = typed == null ? "" : typed;
            if (e instanceof InputEvent.Char c) typed = t + Character.toString(c.codePoint());
            else if (e instanceof InputEvent.Paste p) typed = t + p.text();
            else if (!(e instanceof InputEvent.Key k && k.code() == KeyCode.ENTER && typed != null)) return false;
            else {
                typed = null;
                try {
                    model.set(left, i, Float.parseFloat(t.strip()));
                } catch (NumberFormatException ignored) {
                    // Not a number: the value stays.
                }
            }
            syncSelf();
            return true;
        }
    }
}
