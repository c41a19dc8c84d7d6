// Stand-in: a bucket holding a creature.
package net.minecraft.world.item;

public class MobBucketItem extends Item {
}
