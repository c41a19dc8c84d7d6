package punchy.client.animation;

/** Where the state machines ask to change what the pose handler plays. */
public final class AnimationIntentCoordinator {
    public enum Source { TWO_HANDED_USE, ACTION_VARIATION }

    private AnimationIntentCoordinator() {
    }

    /** Requests run at once, on the client thread that makes them. */
    public static void request(Source source, Runnable change) {
        change.run();
    }
}
