package punchy.api;

import punchy.client.api.GameFacts;

/** What item definitions ask of the game: conditions on its facts. */
public final class PunchyApi {
    private static GameFacts facts;
    private static Object stack;
    private static boolean mainHand;

    public static void facts(GameFacts gameFacts) {
        facts = gameFacts;
    }

    /** The stack (null: none) and hand conditions are asked for. */
    public static void choose(Object chosen, boolean main) {
        stack = chosen;
        mainHand = main;
    }

    /** Whether a condition holds now; false without a player in a world or for an unknown name. */
    public static boolean conditionValue(String condition) {
        String c = condition.trim();
        if (c.startsWith("!")) return !conditionValue(c.substring(1));
        GameFacts.Sample s = new GameFacts.Sample();
        if (facts == null || !facts.sample(s)) return false;
        if (c.startsWith("holding:")) {
            return holds(s.player, true, c.substring(8)) || holds(s.player, false, c.substring(8));
        }
        return switch (c) {
            case "in_water" -> s.inWater;
            case "eye_in_water" -> s.eyeInWater;
            case "on_fire" -> s.onFire;
            case "on_ground" -> s.onGround;
            case "sleeping" -> s.sleeping;
            case "dead" -> s.dead;
            case "screen_open" -> s.screenOpen;
            case "left_handed" -> s.leftHanded;
            case "near_break" -> mainHand ? s.mainNearBreak : s.offNearBreak;
            case "first_person" -> facts.firstPerson();
            case "invisible" -> facts.invisible(s.player);
            case "using" -> stack != null && facts.useStack(s.player) == stack;
            default -> false;
        };
    }

    private static boolean holds(Object player, boolean main, String item) {
        Object held = facts.heldStack(player, main);
        return item.startsWith("#") ? facts.hasItemTag(held, item) : item.equals(facts.itemId(held));
    }
}
