package punchy.client.fixes;

/** Whether the game shows a screen over the world. */
public final class ScreenOpen {
    public static boolean any() {
        return net.minecraft.client.Minecraft.m_91087_().f_91080_ != null;
    }
}
