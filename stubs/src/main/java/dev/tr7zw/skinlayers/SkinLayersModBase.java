// Stand-in for Skin Layers 3D: its config.
package dev.tr7zw.skinlayers;

public class SkinLayersModBase {
    public static Config config = new Config();

    public static class Config {
        public boolean enableLeftSleeve = true, enableRightSleeve = true;
    }
}
