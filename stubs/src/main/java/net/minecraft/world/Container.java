// Stand-in for Minecraft 1.20.1's Container (host code, not part of the mod).
package net.minecraft.world;

public interface Container {
    /** getContainerSize */
    int m_6643_();
    /** getItem */
    net.minecraft.world.item.ItemStack m_8020_(int slot);
}
