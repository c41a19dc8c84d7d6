// Stand-in for Forge's Event (host code, not part of the mod).
package net.minecraftforge.eventbus.api;

public class Event {
}
