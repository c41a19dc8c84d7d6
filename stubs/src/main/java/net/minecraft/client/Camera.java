// Stand-in: at the player's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private Entity entity;

    /** setup */
    public void m_90575_(Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    public Entity m_90592_() { return entity; }
}
