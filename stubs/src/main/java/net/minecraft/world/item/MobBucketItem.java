// Stand-in for Minecraft 1.20.1's MobBucketItem (host code, not part of the mod): a bucket holding a creature.
package net.minecraft.world.item;

public class MobBucketItem extends Item {
}
