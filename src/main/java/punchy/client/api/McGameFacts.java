/*
 * Answers the engine's game-state questions by reading the running client, its local player and
 * the stacks they hold. Arguments arrive as Object and are checked with instanceof, so anything of
 * the wrong kind, and any empty stack, gives null, false or 0 instead of an exception. Each method
 * looks up the client again on every call and keeps no state except the shared tag-key cache.
 * sample fills one caller-owned Sample in a single pass and reports false, leaving it untouched,
 * when there is no player or level.
 */
package punchy.client.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import punchy.client.render.ToolTuning;

/**
 * Game state facts on the real Minecraft classes.
 */
public final class McGameFacts implements GameFacts {

    @Override public Object localPlayer() {
        // Null while no local player exists, the same case sample checks for.
        return Minecraft.m_91087_().f_91074_;
    }

    @Override public boolean firstPerson() {
        Minecraft mc = Minecraft.m_91087_();
        // Without loaded options the view is not treated as first person.
        return mc.f_91066_ != null && mc.f_91066_.m_92176_().m_90612_();
    }

    @Override public Object item(Object stack) {
        return stack instanceof ItemStack is && !is.m_41619_() ? is.m_41720_() : null;
    }

    @Override public Object heldStack(Object entity, boolean mainHand) {
        return entity instanceof net.minecraft.world.entity.LivingEntity le
                ? le.m_21120_(mainHand ? net.minecraft.world.InteractionHand.MAIN_HAND
                        : net.minecraft.world.InteractionHand.OFF_HAND) : null;
    }

    @Override public boolean isEmpty(Object stack) {
        // Anything that is not an ItemStack counts as empty.
        return !(stack instanceof ItemStack is) || is.m_41619_();
    }

    @Override public String itemId(Object stack) {
        if (!(stack instanceof ItemStack is) || is.m_41619_()) return null;
        Object id = net.minecraft.core.registries.BuiltInRegistries.f_257033_
                .m_7981_(is.m_41720_());
        // The registry key is returned as text, namespace included.
        return id == null ? null : id.toString();
    }

    @Override public Class<?> itemClass(Object stack) {
        return stack instanceof ItemStack is && !is.m_41619_() ? is.m_41720_().getClass() : null;
    }

    /**
     * Shared across calls and threads, hence the concurrent map. A computeIfAbsent function that
     * returns null stores nothing, so text that does not parse is parsed again on each call.
     * "#minecraft:planks" and "minecraft:planks" become two entries for the same key.
     */
    private static final Map<String, net.minecraft.tags.TagKey<net.minecraft.world.item.Item>> TAGS =
            new ConcurrentHashMap<>();

    @Override public boolean hasItemTag(Object stack, String tag) {
        if (!(stack instanceof ItemStack is) || is.m_41619_() || tag == null) return false;
        // A leading # is optional; tag keys are cached by the text they were asked with.
        net.minecraft.tags.TagKey<net.minecraft.world.item.Item> key = TAGS.computeIfAbsent(tag, t -> {
            String id = t.startsWith("#") ? t.substring(1) : t;
            net.minecraft.resources.ResourceLocation location =
                    net.minecraft.resources.ResourceLocation.m_135820_(id);
            return location == null ? null : net.minecraft.tags.TagKey.m_203882_(
                    net.minecraft.core.registries.Registries.f_256913_, location);
        });
        return key != null && is.m_204117_(key);
    }

    @Override public Object chestStack(Object entity) {
        return entity instanceof net.minecraft.world.entity.LivingEntity le
                ? le.m_6844_(net.minecraft.world.entity.EquipmentSlot.CHEST) : null;
    }

    @Override public int containerSize(Object container) {
        // A non-container reports size 0, so loops over containerStack run zero times.
        return container instanceof net.minecraft.world.Container c ? c.m_6643_() : 0;
    }

    @Override public Object containerStack(Object container, int index) {
        // Out-of-range indexes give null rather than reaching the container.
        if (!(container instanceof net.minecraft.world.Container c)
                || index < 0 || index >= c.m_6643_()) return null;
        return c.m_8020_(index);
    }

    @Override public boolean lacks(String feature) {
        // The spear stages are the one feature missing here.
        return "spear_stages".equals(feature);
    }

    @Override public Object cameraEntity() {
        return Minecraft.m_91087_().m_91288_();
    }

    @Override public boolean invisible(Object entity) {
        return entity instanceof net.minecraft.world.entity.Entity e && e.m_20145_();
    }

    @Override public boolean cameraPosition(double[] out) {
        return punchy.client.render.ArmLayers.camera(out);
    }

    @Override public boolean guiSize(int[] out) {
        com.mojang.blaze3d.platform.Window window = Minecraft.m_91087_().m_91268_();
        out[0] = window.m_85445_(); // GUI-scaled
        out[1] = window.m_85446_();
        // Always true once written; out must have room for two values, width then height.
        return true;
    }

    @Override public boolean hasPackEntry(Object stack) {
        return stack instanceof ItemStack is && ToolTuning.hasSpecificProfile(is);
    }

    @Override public Object useStack(Object entity) {
        // A stack is returned only while the entity is using an item; otherwise null.
        return entity instanceof net.minecraft.world.entity.LivingEntity le
                && le.m_6117_() ? le.m_21211_() : null;
    }

    @Override public Object newStack(String itemId) {
        net.minecraft.resources.ResourceLocation id =
                net.minecraft.resources.ResourceLocation.m_135820_(itemId);
        // The id must parse and pass the registry check before a stack is built; otherwise null.
        if (id == null
                || !net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7804_(id)) return null;
        return new ItemStack(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7745_(id));
    }

    @Override public Object equipmentStack(Object entity, int slot) {
        if (!(entity instanceof net.minecraft.world.entity.LivingEntity le)) return null;
        // Slots are numbered 0 head, 1 chest, 2 legs, 3 feet; any other number gives null.
        return switch (slot) {
            case 0 -> le.m_6844_(net.minecraft.world.entity.EquipmentSlot.HEAD);
            case 1 -> le.m_6844_(net.minecraft.world.entity.EquipmentSlot.CHEST);
            case 2 -> le.m_6844_(net.minecraft.world.entity.EquipmentSlot.LEGS);
            case 3 -> le.m_6844_(net.minecraft.world.entity.EquipmentSlot.FEET);
            default -> null;
        };
    }

    @Override public boolean sample(GameFacts.Sample out) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Both the player and the level are needed, because the fields below read from them.
        if (player == null || mc.f_91073_ == null) return false;
        out.player = player;
        out.level = mc.f_91073_;
        out.health = player.m_21223_();
        out.maxHealth = player.m_21233_();
        out.food = player.m_36324_().m_38702_();
        out.onGround = player.m_20096_();
        out.fallDistance = player.f_19789_;
        out.velocityY = player.m_20184_().f_82480_;
        out.inWater = player.m_20069_();
        out.eyeInWater = player.m_204029_(net.minecraft.tags.FluidTags.f_13131_);
        out.onFire = player.m_6060_();
        out.sleeping = player.m_5803_();
        out.dead = player.m_21224_();
        out.screenOpen = punchy.client.fixes.ScreenOpen.any();
        out.leftHanded = player.m_5737_() == HumanoidArm.LEFT;
        out.xpLevel = player.f_36078_;
        out.slot = player.m_150109_().f_35977_;
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        // Empty hands store null rather than the empty stack's item.
        out.mainItem = main.m_41619_() ? null : main.m_41720_();
        out.offItem = off.m_41619_() ? null : off.m_41720_();
        // Near break means damageable with damage at least the maximum minus one: with a maximum
        // of 250, a damage of 249 gives true and 248 gives false.
        out.mainNearBreak = !main.m_41619_() && main.m_41763_()
                && main.m_41773_() >= main.m_41776_() - 1;
        out.offNearBreak = !off.m_41619_() && off.m_41763_()
                && off.m_41773_() >= off.m_41776_() - 1;
        return true;
    }
}
