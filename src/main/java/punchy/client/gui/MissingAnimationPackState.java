package punchy.client.gui;

/** After a reload that found no first-person animations and no compat file, the first action warns, once. */
public final class MissingAnimationPackState {
    private boolean missing, actionPending;

    public void beginReload() {
        // The packs are unknown until the reload ends; an action seen with the old ones no longer counts.
        missing = actionPending = false;
    }

    public void resourcesLoaded(boolean hasCompat, boolean hasFirstPersonAnimations) {
        missing = !hasCompat && !hasFirstPersonAnimations;
    }

    public boolean needsAction() {
        return missing && !actionPending;
    }

    public void recordAction() {
        if (missing) actionPending = true;
    }

    public void discardAction() {
        actionPending = false;
    }

    /** True on the first call after an action; then not again until a reload finds nothing anew. */
    public boolean consumeWarning() {
        if (!actionPending) return false;
        actionPending = missing = false;
        return true;
    }
}
