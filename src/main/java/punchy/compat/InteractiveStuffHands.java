package punchy.compat;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import punchy.client.render.HeldContexts;

/**
 * Lets Interactive Stuff's scripts draw an item held in hand, and hides the
 * regular draw of that item while they do.
 *
 * Which display context the item is drawn with is asked of a static rule on
 * the given chooser class, found by reflection.
 */
public final class InteractiveStuffHands {
    /**
     * Shared by every chooser class; a failure with any chooser affects all of them.
     */
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    /**
     * Caches one entry per chooser class, including null when it has no rule, so each class is
     * scanned only once.
     */
    private static final Map<Class<?>, Method> RULES = new HashMap<>();
    private static Pending pending;
    private static PoseStack hidden;
    /**
     * Once set, rule returns null for every chooser for the rest of the session, and the warning
     * is not logged again.
     */
    private static boolean ruleMissing;

    private InteractiveStuffHands() {
    }

    // Remembers the draw about to happen, so begin can match it.
    public static void prepare(ItemStack stack, LocalPlayer player, HumanoidArm arm, PoseStack poseStack, Object buffer,
            int light, String itemId, Object modelSource, Class<?> chooser) {
        // Only one draw is held at a time, so a second prepare before begin replaces the first.
        pending = new Pending(stack, player, arm, poseStack, buffer, light, itemId, modelSource, chooser);
    }

    // The name of the display context the held item is drawn with in the
    // given arm, as the chooser's rule decides it.
    public static String displayName(ItemStack stack, LocalPlayer player, HumanoidArm arm, Object modelSource,
            Class<?> chooser) {
        boolean left = arm == HumanoidArm.LEFT;
        ItemDisplayContext base = left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
        ItemDisplayContext first = left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
        Method rule = rule(chooser);
        if (rule == null) {
            return HeldContexts.picked(stack, left, base).m_7912_();
        }
        try {
            // Two rule shapes are accepted. The four-argument rule names the context itself. The
            // three-argument rule answers whether to force the vanilla display.
            if (rule.getParameterCount() == 4) {
                Object chosen = rule.invoke(null, modelSource, player, stack, base);
                // A null or non-context result falls back to the third-person context for that
                // arm.
                return (chosen instanceof ItemDisplayContext d ? d : base).m_7912_();
            }
            // True selects the first-person context of the same arm. Either choice still passes
            // through HeldContexts.picked, as in the no-rule path.
            ItemDisplayContext own = Boolean.TRUE.equals(rule.invoke(null, base, player, stack)) ? first : base;
            return HeldContexts.picked(stack, left, own).m_7912_();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            missing(chooser, e);
            // Any failure answers with the plain third-person context, and from then on no chooser
            // is asked.
            return base.m_7912_();
        }
    }

    // Lets Interactive Stuff draw the prepared item; when it does, the regular
    // draw that follows is scaled to nothing until end is called.
    public static void begin(LocalPlayer player, HumanoidArm arm, ItemStack stack) {
        // The pending draw is used up on every call, even a mismatched one, so a stale prepare can
        // never match a later draw.
        Pending p = pending;
        pending = null;
        // The stack, player and arm are matched by identity. A hidden pose still set means begin
        // ran without end, and calls are never nested.
        if (p == null || p.stack != stack || p.player != player || p.arm != arm || hidden != null
                || stack.m_150930_(Items.f_42523_)) {
            return;
        }
        boolean left = arm == HumanoidArm.LEFT;
        ItemDisplayContext base = left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
        // A null choice leaves the item entirely to the regular draw.
        ItemDisplayContext drawn = punchysChoice(p, base);
        if (drawn == null) {
            return;
        }
        ItemDisplayContext script = left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
        boolean mainHand = arm == player.m_5737_();
        if (InteractiveStuffCompat.draw(stack, p.itemId, script, mainHand, p.modelSource, player, drawn,
                p.poseStack, p.buffer, p.light)) {
            // Pushing before scaling lets end's pop undo the zero scale. Everything in between
            // collapses to a point, so the regular draw leaves nothing on screen.
            p.poseStack.m_85836_();
            p.poseStack.m_85850_().m_252922_().scale(0.0F);
            hidden = p.poseStack;
        }
    }

    // Pops the pose pushed by begin, if any.
    public static void end() {
        PoseStack h = hidden;
        // Cleared before the pop, so a repeated end, or an end with no begin, pops nothing.
        hidden = null;
        if (h != null) {
            h.m_85849_();
        }
    }

    // The display context Punchy draws the item with, or null when there is
    // no rule, the rule forces the vanilla display, or asking it failed.
    private static ItemDisplayContext punchysChoice(Pending p, ItemDisplayContext base) {
        Method rule = rule(p.chooser);
        if (rule == null) {
            return null;
        }
        try {
            if (rule.getParameterCount() == 4) {
                Object chosen = rule.invoke(null, p.modelSource, p.player, p.stack, base);
                return chosen instanceof ItemDisplayContext d ? d : base;
            }
            // The three-argument rule answering true means the vanilla display wins, so Punchy
            // does not draw.
            return Boolean.TRUE.equals(rule.invoke(null, base, p.player, p.stack)) ? null : base;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            missing(p.chooser, e);
            return null;
        }
    }

    // Finds the chooser's static display rule by name and caches it per class.
    private static Method rule(Class<?> chooser) {
        if (chooser == null || ruleMissing) {
            return null;
        }
        // containsKey, not a null check on get, so a cached "no rule" is not searched again.
        if (RULES.containsKey(chooser)) {
            return RULES.get(chooser);
        }
        Method found = null;
        // Only methods declared on the chooser itself are searched, not inherited ones. The first
        // match wins under either name, in getDeclaredMethods' unspecified order.
        for (Method m : chooser.getDeclaredMethods()) {
            if (!Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            if (m.getName().equals("resolveHeldItemDisplayContext") && m.getParameterCount() == 4
                    || m.getName().equals("shouldForceVanillaDisplay") && m.getParameterCount() == 3) {
                // Allows a private rule to be invoked.
                m.setAccessible(true);
                found = m;
                break;
            }
        }
        // Records the miss as well, so a class without a rule is not rescanned.
        RULES.put(chooser, found);
        if (found == null) {
            missing(chooser, null);
        }
        return found;
    }

    private static void missing(Class<?> chooser, Throwable e) {
        if (ruleMissing) {
            return;
        }
        ruleMissing = true;
        LOG.warn("Punchy: could not ask {} how it draws held items ({}); "
                        + "Interactive Stuff's scripts reach only the items its own hook sees",
                chooser == null ? "Punchy" : chooser.getName(),
                e == null ? "no such rule" : e.toString());
    }

    /**
     * The arguments of one prepare call, kept until the matching begin.
     */
    private static final class Pending {
        final ItemStack stack;
        final LocalPlayer player;
        final HumanoidArm arm;
        final PoseStack poseStack;
        final Object buffer;
        final int light;
        final String itemId;
        final Object modelSource;
        final Class<?> chooser;

        Pending(ItemStack stack, LocalPlayer player, HumanoidArm arm, PoseStack poseStack, Object buffer,
                int light, String itemId, Object modelSource, Class<?> chooser) {
            this.stack = stack;
            this.player = player;
            this.arm = arm;
            this.poseStack = poseStack;
            this.buffer = buffer;
            this.light = light;
            this.itemId = itemId;
            this.modelSource = modelSource;
            this.chooser = chooser;
        }
    }
}
