/*
 * Lays out the blacklist page's entries as a vertical stack of fixed-height items, each with a
 * both-hands toggle and a remove button that call back into the owning BlacklistPage. show takes
 * the new entry list: an equal list only refreshes toggle states from owner.state(), while a
 * changed list drops and recreates every item and lays them out again once the row has width.
 * Height is the entry count times ROW_H, and layoutChildren stacks items top to bottom in entry
 * order. Narration reports the entry and which of its controls has focus.
 */
package punchy.client.menu.punchy;

import java.util.ArrayList;
import java.util.List;

import punchy.client.menu.api.Glyph;
import punchy.client.menu.api.Text;
import punchy.client.menu.core.Metrics;
import punchy.client.menu.core.Painter;
import punchy.client.menu.core.Theme;
import punchy.client.menu.core.ui.Button;
import punchy.client.menu.core.ui.Row;
import punchy.client.menu.core.ui.Toggle;
import punchy.client.menu.core.ui.Widget;

/**
 * The pattern editor's list: one item per entry. {@link #show(List)} rebuilds the
 * items when the entries change and refreshes them in place otherwise.
 */
final class PatternListRow extends Row {

    /** Fixed height of one entry's item. */
    static final int ROW_H = 26;

    private static final Text PATTERN = Text.key("punchy.menu.blacklist.badge.pattern", "Pattern");
    private static final Text MOD = Text.key("punchy.menu.blacklist.badge.mod", "Mod");
    private static final Text MISSING = Text.key("punchy.menu.blacklist.badge.missing", "Not in this game");
    private static final Text BOTH = Text.key("punchy.menu.blacklist.both", "Both hands");
    private static final Text REMOVE = Text.key("punchy.menu.blacklist.remove", "Remove");

    private final BlacklistPage owner;
    private final List<Item> items = new ArrayList<>();

    /**
     * Starts empty, so the first show with any entries rebuilds.
     */
    private List<String> entries = List.of();

    PatternListRow(BlacklistPage owner) {
        super("blacklist.patterns", Kind.INFO, "", "");
        this.owner = owner;
    }

    @Override
    public String kind() {
        return "pattern_list";
    }

    @Override
    public String state() {
        // For entries [a, b] the state is "a,b".
        return String.join(",", entries);
    }

    List<String> entries() {
        return entries;
    }

    List<Item> liveItems() {
        // A snapshot, so callers cannot change the internal list.
        return List.copyOf(items);
    }

    /** Rebuild when the rules changed; refresh in place when only states did. */
    void show(List<String> next) {
        // The comparison is element by element in order; [a, b] against [b, a] counts as a change
        // and rebuilds.
        if (next.equals(entries)) {
            for (Item item : items) {
                item.refresh();
            }
            return;
        }
        for (Item item : items) {
            remove(item);
        }
        items.clear();
        // Copied, so later changes to the caller's list cannot put entries out of step with items.
        entries = List.copyOf(next);
        for (String entry : entries) {
            Item item = new Item(entry);
            items.add(item);
            add(item);
        }
        // While w is still 0 the row has not been laid out yet, so positioning is left to the
        // regular layout pass.
        if (w > 0) {
            layoutChildren();
        }
    }

    @Override
    public int measure(int width) {
        // Width does not matter; three entries measure 3 × 26 = 78.
        return entries.size() * ROW_H;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Item i starts i × 26 below the row's top, so the third item starts 52 down.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setBounds(x, y + i * ROW_H, w, ROW_H);
        }
    }

    @Override
    protected void syncSelf() {
        super.syncSelf();
        // Keeps each toggle in step with the owner's state on every sync, even when show was not
        // called.
        for (Item item : items) {
            item.refresh();
        }
    }

    // Narrate the entry and the focused control; the toggle also reads its own state.
    @Override
    public String narration(Widget focusedControl) {
        // Only a control whose parent is an Item gets entry-specific text; any other focus falls
        // back to the Pattern label.
        if (focusedControl != null && focusedControl.parent() instanceof Item item) {
            // Any focused child of the item other than the toggle is narrated as the remove
            // button.
            String control = focusedControl == item.both ? ui.tr(BOTH) : ui.tr(REMOVE);
            boolean toggle = focusedControl == item.both;
            return item.entry + ", " + control + (toggle ? ", " + focusedControl.narration() : "");
        }
        return ui.tr(PATTERN);
    }

    private static Text badgeOf(String entry) {
        return switch (BlacklistModel.kindOf(entry)) {
            case PATTERN -> PATTERN;
            case MOD -> MOD;
            case MISSING_ITEM -> MISSING;
        };
    }

    /**
     * One entry: its text and kind badge, painted by the item itself, plus a
     * both-hands toggle and a remove button.
     */
    final class Item extends Widget {

        private final String entry;
        private final Toggle both;
        private final Button remove;

        Item(String entry) {
            super("blacklist.pattern." + entry);
            this.entry = entry;
            // The toggle starts off until refresh reads the entry's both-hands state from the
            // owner.
            both = add(new Toggle(id() + "/both", false, on -> owner.setBoth(entry, on)));
            remove = add(new Button(id() + "/remove", "", Button.Style.SECONDARY,
                    () -> owner.removeEntry(entry)));
            remove.glyph(Glyph.builtin("close"));
        }

        String entry() {
            return entry;
        }

        Toggle bothToggle() {
            return both;
        }

        Button removeButton() {
            return remove;
        }

        void refresh() {
            both.show(owner.state().both(entry), false);
        }

        @Override
        public String kind() {
            return "pattern_row";
        }

        @Override
        public String state() {
            return entry;
        }

        @Override
        public void setBounds(int nx, int ny, int nw, int nh) {
            super.setBounds(nx, ny, nw, nh);
            int pad = metrics().rowPad;
            int removeW = 20;
            // The remove button is 20 by 16, right-aligned inside the row padding and centred
            // vertically; with a height of 26 it sits 5 below ny.
            remove.setBounds(nx + nw - pad - removeW, ny + (nh - 16) / 2, removeW, 16);
            // The toggle is 30 wide and ends 8 pixels left of the remove button, so it depends on
            // remove being placed first.
            both.setBounds(remove.x() - 8 - 30, ny + (nh - 16) / 2, 30, 16);
        }

        @Override
        protected void paint(Painter p) {
            Theme t = p.theme();
            if (hoveredWithin()) {
                p.fill(x, y, x + w, y + h, 0xff505152);
            }
            int pad = metrics().rowPad;
            int tx = x + pad + 4;
            String badge = ui.tr(badgeOf(entry));
            int badgeW = p.width(badge, 0) + 8;
            // The entry text gets the space between its start and the toggle, minus the badge and
            // gaps, clamped at 0 so a narrow row shows only an ellipsis instead of getting a
            // negative width.
            int maxW = Math.max(0, both.x() - tx - 8 - badgeW - 4);
            String shown = p.ellipsize(entry, maxW, 0);
            int ty = y + (h - p.lineHeight()) / 2 + 1;
            p.text(shown, tx, ty, 0xffffffff, 0);
            // The badge follows the shortened text with a 6-pixel gap, so its position moves with
            // the text length.
            int bx = tx + p.width(shown, 0) + 6;
            p.fill(bx, ty - 2, bx + badgeW - 2, ty + 9, 0xff1f2021);
            p.text(badge, bx + 3, ty, t.text3(), 0);
            p.hline(x + pad, x + w - pad, y + h - 1, t.sep());
        }

        private Metrics metrics() {
            // Falls back to comfortable metrics while ui is null.
            return ui == null ? Metrics.COMFORTABLE : ui.metrics();
        }
    }
}
