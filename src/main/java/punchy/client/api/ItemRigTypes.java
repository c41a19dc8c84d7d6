package punchy.client.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import punchy.api.PunchyApi;
import punchy.client.animation.ItemAnimationManager;
import punchy.client.bedrockitems.BedrockItemSystem;
import punchy.config.PunchyTuningConfig;

/**
 * The animation types declared inside item definitions run on their own, with no command.
 *
 * <p>Two kinds. An {@code on:NAME} type plays every time the moment NAME fires while the item
 * is in hand. A {@code while:CONDITION} type plays on the hand for as long as CONDITION holds;
 * when its condition stops holding, the hand's type is removed. A {@code while:} condition may
 * end in {@code @main}, {@code @off} or {@code @any} to choose the hand it is checked on.
 *
 * <p>Only the main hand and the off hand are looked at.
 */
final class ItemRigTypes {
    /**
     * Never instantiated; every member is static.
     */
    private ItemRigTypes() {}

    /** Cached types of one resolved definition. */
    private static final class Types {
        /**
         * Each entry is {moment name, type as written}: the first is matched against the name in
         * onMoment, and the second is what gets played.
         */
        final List<String[]> on = new ArrayList<>();
        /**
         * Kept in written order, and tick takes the first condition that holds on a hand, so an
         * earlier entry wins over a later one.
         */
        final List<While> whiles = new ArrayList<>();

        boolean isEmpty() {
            return on.isEmpty() && whiles.isEmpty();
        }
    }

    private static final class While {
        final String type;       // trimmed exactly as written
        final String condition;  // with the @where suffix stripped
        /**
         * 0 means any hand, 1 the main hand and 2 the off hand. This is the same numbering the
         * moment hands use in onMoment.
         */
        final int hand;

        While(String type, String condition, int hand) {
            this.type = type;
            this.condition = condition;
            this.hand = hand;
        }
    }

    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    private static final String ON = "on:";
    private static final String WHILE = "while:";

    /** The resolved definition's getModelPartsAnimation(), reached reflectively. */
    private static boolean reflected;
    /**
     * Only this class sets it, and nothing here clears it, not even forget(): after one failure
     * both kinds of types stay off.
     */
    private static boolean broken;
    private static Method resolveDefinition;
    private static Method modelParts;

    /** definition instance &#8594; its types; cleared by {@link #forget()}. */
    private static final Map<Object, Types> BY_DEFINITION = new WeakHashMap<>();

    /** The definition type each hand played &#8212; survives until its condition stops holding. */
    private static final Map<InteractionHand, String> ACTIVE = new EnumMap<>(InteractionHand.class);

    /** True when a held item contributes at least one type (gates {@link #onMoment}). */
    private static volatile boolean heldHasTypes;

    /** A moment fired: start the matching {@code on:} types of the held items. */
    static void onMoment(McEngineBridge bridge, String name, int momentHand) {
        // Cheap exit: false before the first tick that saw a typed item, after forget(), and once
        // the lookup has broken.
        if (!heldHasTypes) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) return;
        for (InteractionHand hand : InteractionHand.values()) {
            // The main hand is 1 and the off hand 2; a moment of 0 reaches both hands.
            int code = hand == InteractionHand.MAIN_HAND ? 1 : 2;
            if (momentHand != 0 && momentHand != code) continue;
            Types types = typesOf(minecraft.f_91074_.m_21120_(hand));
            if (types == null) continue;
            for (String[] on : types.on) {
                // on[0] came from Moments.nameOf on the lower-cased text, so it must match the
                // fired name exactly.
                if (on[0].equals(name)) {
                    bridge.itemRig(hand == InteractionHand.MAIN_HAND, on[1], false);
                }
            }
        }
    }

    /** Per tick: remove the types of conditions that stopped holding, then start the ones that newly hold. */
    static void tick(McEngineBridge bridge) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Clearing the gate here also stops onMoment from looking while there is no player or the
        // lookup is broken.
        if (minecraft.f_91074_ == null || broken) {
            heldHasTypes = false;
            return;
        }
        boolean any = false;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = minecraft.f_91074_.m_21120_(hand);
            Types types = typesOf(stack);
            if (types != null) any = true;

            String wanted = null;
            if (types != null) {
                for (While cond : types.whiles) {
                    // Same numbering as onMoment: an untagged condition (0) is checked on
                    // whatever hand holds the item, any other code only on its own hand.
                    int code = hand == InteractionHand.MAIN_HAND ? 1 : 2;
                    if (cond.hand != 0 && cond.hand != code) continue;
                    if (holds(cond.condition, stack, hand)) {
                        wanted = cond.type;
                        break;
                    }
                }
            }

            String active = ACTIVE.get(hand);
            // The hand's type goes when no condition holds (wanted is null) or when a different
            // while: type now wins.
            if (active != null && !active.equals(wanted)) {
                // Release it only while it is still the hand's type: if something else
                // replaced it, that type must not be removed.
                if (active.equals(bridge.persistentTypeOf(hand))) {
                    ItemAnimationManager.clearPersistentType(hand, active);
                }
                // Forgotten even when it was not released, so this hand can start a type again
                // once it is free.
                ACTIVE.remove(hand);
                active = null;
            }
            // Start only into a hand that runs nothing: an existing type must be kept.
            if (wanted != null && active == null && bridge.persistentTypeOf(hand) == null) {
                ItemAnimationManager.setPersistentType(hand, wanted, null);
                ACTIVE.put(hand, wanted);
            }
        }
        heldHasTypes = any;
    }

    private static boolean holds(String condition, ItemStack stack, InteractionHand hand) {
        // The condition is evaluated for this stack and hand. The finally ends that choice even
        // when evaluation throws.
        Hooks.choosing(stack, hand == InteractionHand.MAIN_HAND);
        try {
            return PunchyApi.conditionValue(condition);
        } finally {
            Hooks.doneChoosing();
        }
    }

    /** Forgets the resolved definitions and stops the running types. */
    static void forget() {
        for (Map.Entry<InteractionHand, String> e : ACTIVE.entrySet()) {
            ItemAnimationManager.clearPersistentType(e.getKey(), e.getValue());
        }
        ACTIVE.clear();
        synchronized (BY_DEFINITION) {
            BY_DEFINITION.clear();
        }
        heldHasTypes = false;
    }

    private static Types typesOf(ItemStack stack) {
        // reflect() is false once the lookup has failed, so every stack then counts as having no
        // types.
        if (stack == null || stack.m_41619_() || !reflect()) return null;
        try {
            Object definition = resolveDefinition.invoke(BedrockItemSystem.get(), stack);
            if (definition == null) return null;
            synchronized (BY_DEFINITION) {
                Types types = BY_DEFINITION.get(definition);
                if (types == null) {
                    types = read(definition);
                    BY_DEFINITION.put(definition, types);
                }
                // Empty results are cached too, so an item without types is read only once but is
                // still reported as null.
                return types.isEmpty() ? null : types;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Any failure turns both kinds off for good, because broken is never reset.
            broken = true;
            LOG.warn("Punchy API: could not read the animation types of model-parts items, so on: and while: types are off", e);
            return null;
        }
    }

    private static Types read(Object definition) throws ReflectiveOperationException {
        Types types = new Types();
        Object list = modelParts.invoke(definition);
        // Anything other than a List gives empty types, and those are cached like any other
        // result.
        if (!(list instanceof List<?> entries)) return types;
        for (Object o : entries) {
            if (!(o instanceof PunchyTuningConfig.CustomAnimationEntry entry) || entry.type == null) continue;
            String type = entry.type.trim();
            String lower = type.toLowerCase(Locale.ROOT);
            // The prefix is matched case-insensitively, so "ON:hit" counts. A bare "on:" with
            // nothing after it is skipped.
            if (lower.startsWith(ON) && lower.length() > ON.length()) {
                types.on.add(new String[] {
                        Moments.nameOf(lower.substring(ON.length())), type });
            } else if (lower.startsWith(WHILE) && lower.length() > WHILE.length()) {
                // The condition keeps its written case. Only the suffix test is case-insensitive.
                String condition = type.substring(WHILE.length()).trim();
                int hand = 0;
                String tail = condition.toLowerCase(Locale.ROOT);
                if (tail.endsWith("@main")) {
                    hand = 1;
                    // The suffix is cut without a second trim. For example, "while:x @main" leaves
                    // the condition "x " with hand 1.
                    condition = condition.substring(0, condition.length() - "@main".length());
                } else if (tail.endsWith("@off")) {
                    hand = 2;
                    condition = condition.substring(0, condition.length() - "@off".length());
                } else if (tail.endsWith("@any")) {
                    condition = condition.substring(0, condition.length() - "@any".length());
                }
                // Text such as "while:@off" leaves an empty condition and is dropped.
                if (!condition.isEmpty()) types.whiles.add(new While(type, condition, hand));
            }
        }
        return types;
    }

    private static boolean reflect() {
        if (reflected) return !broken;
        // Set before the attempt, so a failing lookup is tried only once.
        reflected = true;
        try {
            resolveDefinition = BedrockItemSystem.class.getDeclaredMethod("resolveDefinition", ItemStack.class);
            resolveDefinition.setAccessible(true);
            Class<?> definition = resolveDefinition.getReturnType();
            // Looked up on the declared return type of resolveDefinition, whatever class that is.
            modelParts = definition.getDeclaredMethod("getModelPartsAnimation");
            modelParts.setAccessible(true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            broken = true;
            LOG.warn("Punchy API: could not find the model-parts item definitions, so on: and while: types are off", e);
        }
        return !broken;
    }
}
