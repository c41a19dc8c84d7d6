/*
 * Declares the game queries the API's conditions read, all over plain Object references so callers
 * need no game types. Results made of several numbers go into holders the caller supplies (a
 * Sample, a double array or an int array), and the method itself answers with a boolean.
 */
package punchy.client.api;

/** The game state the API's conditions read; stacks, items and entities are the game's objects. */
public interface GameFacts {
    /** The local player's state; {@link #sample} fills it. */
    final class Sample {
        /**
         * Held as Object, like every stack, item and entity this interface hands out.
         */
        public Object player, level, mainItem, offItem;
        public float health, maxHealth, fallDistance;
        public double velocityY;
        public int food, xpLevel, slot;
        public boolean onGround, inWater, eyeInWater, onFire, sleeping, dead, screenOpen, leftHanded,
                mainNearBreak, offNearBreak;
    }

    Object localPlayer();
    boolean firstPerson();
    Object item(Object stack);
    Object heldStack(Object entity, boolean mainHand);
    boolean isEmpty(Object stack);
    String itemId(Object stack);
    Class<?> itemClass(Object stack);
    boolean hasItemTag(Object stack, String tag);
    Object chestStack(Object entity);
    int containerSize(Object container);
    Object containerStack(Object container, int index);
    boolean lacks(String feature);
    Object cameraEntity();
    boolean invisible(Object entity);
    boolean cameraPosition(double[] out);
    boolean guiSize(int[] out);
    boolean hasPackEntry(Object stack);
    Object useStack(Object entity);
    Object newStack(String itemId);
    Object equipmentStack(Object entity, int slot);
    /**
     * Writes into the caller's Sample, so one instance can be refilled on each call.
     */
    boolean sample(Sample out);
}
