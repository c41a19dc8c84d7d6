package punchy.client.debug;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Brackets each living entity render, for telling apart what Entity Model Features, Entity Texture
 * Features and Fresh Animations change: each new pairing of entity, renderer and model is logged
 * once at debug level, with how deep in other entity renders it is.
 */
public final class EmfEtfFreshAnimationsDebug {
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    private static final Deque<LivingEntity> RENDERING = new ArrayDeque<>();
    private static final Set<String> SEEN = new HashSet<>();

    private EmfEtfFreshAnimationsDebug() {
    }

    public static void pushLivingEntityRender(LivingEntity entity, Object renderer, Object model) {
        String pairing = entity.getClass().getName() + " / " + renderer.getClass().getName() + " / "
                + (model == null ? "no model" : model.getClass().getName());
        if (SEEN.add(pairing)) LOG.debug("Punchy: entity render {} (depth {})", pairing, RENDERING.size());
        RENDERING.push(entity);
    }

    public static void popLivingEntityRender() {
        RENDERING.poll();
    }
}
