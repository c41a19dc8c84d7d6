/*
 * The first chooser call made while the mod is loaded looks up the render method by reflection and
 * caches it; chooser returns that method's class or null. draw invokes the cached method, so it
 * returns false until chooser has found it.
 */
package punchy.compat;

import java.lang.reflect.Method;

import punchy.platform.Services;

/** Interactive Stuff's held-item hook (its rule, its drawing), reached by reflection while that mod is loaded. */
public final class InteractiveStuffCompat {
    private static Method render;

    public static Class<?> chooser() {
        try {
            if (render == null && Services.PLATFORM.isModLoaded("interactivestuff")) {
                for (Method m : Class.forName("interactivestuff.client.HeldItemScripts").getMethods()) {
                    // If several public methods are named render, the last one listed is kept.
                    if (m.getName().equals("render")) render = m;
                }
            }
        } catch (ClassNotFoundException ignored) {
        }
        return render == null ? null : render.getDeclaringClass();
    }

    public static boolean draw(Object stack, String itemId, Object scriptContext, boolean mainHand, Object modelSource,
            Object player, Object drawnContext, Object pose, Object buffer, int light) {
        try {
            return render != null && (boolean) render.invoke(null, stack, itemId, scriptContext, mainHand, modelSource,
                    player, drawnContext, pose, buffer, light);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A failed or throwing call counts as not drawn.
            return false;
        }
    }
}
