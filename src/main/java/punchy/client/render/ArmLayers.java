package punchy.client.render;

/** Where the first-person arms are seen from. */
public final class ArmLayers {
    /** The camera's x, y, z into out: the camera entity's eyes; false without one. */
    public static boolean camera(double[] out) {
        var camera = net.minecraft.client.Minecraft.m_91087_().m_91288_();
        if (camera == null) return false;
        out[0] = camera.m_20185_();
        out[1] = camera.m_20188_();
        out[2] = camera.m_20189_();
        return true;
    }
}
