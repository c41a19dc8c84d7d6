package punchy.client.menu.punchy;

import punchy.client.menu.core.ui.Widget;

/** The blacklist page: the settings file's entries, each with its badge, both-hands toggle and remove button. */
public final class BlacklistPage {
    private final BlacklistModel model = new BlacklistModel();
    private final PatternListRow list = new PatternListRow(this);

    public BlacklistPage() { list.show(model.entries()); }

    public Widget widget() { return list; }
    BlacklistModel state() { return model; }

    void setBoth(String entry, boolean on) {
        model.setBoth(entry, on);
        list.show(model.entries());
    }

    void removeEntry(String entry) {
        model.remove(entry);
        list.show(model.entries());
    }
}
