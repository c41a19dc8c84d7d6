// Stand-in: a few of the game's items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.AbstractMinecart;

public final class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item());
    /** ARROW */
    public static final Item f_42412_ = register("arrow", new Item());
    /** CROSSBOW */
    public static final Item f_42717_ = register("crossbow", new CrossbowItem());
    /** FISHING_ROD */
    public static final Item f_42523_ = register("fishing_rod", new Item());

    static {
        // A plain item here, not the game's bow, so releasing it does nothing.
        register("bow", new Item(72000));
        register("stick", new Item());
        register("diamond_sword", new Item()).maxDamage = 1561;
        register("apple", new Item(32));
        register("goat_horn", new Item(140));
        register("cobblestone", new Item());
        register("tnt_minecart", new MinecartItem(AbstractMinecart.Type.TNT));
        register("chest_minecart", new MinecartItem(AbstractMinecart.Type.CHEST));
        register("cod_bucket", new MobBucketItem());
    }

    private Items() {
    }

    private static Item register(String id, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", id), item);
    }
}
