// Stand-in.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    /**
     * Any event takes this; Forge throws for events not cancelable.
     */
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
