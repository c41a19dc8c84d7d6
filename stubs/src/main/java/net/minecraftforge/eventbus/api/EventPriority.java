// Stand-in.
package net.minecraftforge.eventbus.api;

/**
 * Only NORMAL; Forge also has HIGHEST, HIGH, LOW and LOWEST.
 */
public enum EventPriority {
    NORMAL
}
