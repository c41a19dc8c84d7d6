package punchy.client.menu.core;

/** The live hand the showcase asks for: a clip held at a time on the player's hand, drawn into a box. */
public final class LiveHand {
    /** 0 at rest, 1 the item in use, 2 a crossbow loaded. */
    public int use;
    /** A clip's handle; drawn while alpha is 0.5 or more, into the box, on the given side of the view. */
    public Object clip;
    public float time, alpha = 1, x0, y0, x1, y1;
    public boolean left;

    /** The part of a frame holding the hand, in the box's shape: u0, v0, u1, v1 from the top left. */
    public void crop(int width, int height, float fov, float[] out) {
        // The lower half of a 70-degree view; a wider view draws the hand smaller.
        float v = Math.min(1, 0.5F * (float) (Math.tan(Math.toRadians(35)) / Math.tan(Math.toRadians(fov / 2))));
        float u = Math.min(1, v * height / width * (x1 - x0) / (y1 - y0));
        out[0] = left ? 0 : 1 - u;
        out[1] = 1 - v;
        out[2] = left ? u : 1;
        out[3] = 1;
    }
}
