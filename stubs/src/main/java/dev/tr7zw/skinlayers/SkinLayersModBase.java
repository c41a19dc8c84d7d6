// Stand-in for Skin Layers 3D's mod class (other mod, not part of this one): its config.
package dev.tr7zw.skinlayers;

public class SkinLayersModBase {
    public static Config config = new Config();

    public static class Config {
        public boolean enableLeftSleeve = true, enableRightSleeve = true;
    }
}
