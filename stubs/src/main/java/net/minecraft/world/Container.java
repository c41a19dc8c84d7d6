// Stand-in.
package net.minecraft.world;

public interface Container {
    /** getContainerSize */
    int m_6643_();
    /** getItem */
    net.minecraft.world.item.ItemStack m_8020_(int slot);
}
