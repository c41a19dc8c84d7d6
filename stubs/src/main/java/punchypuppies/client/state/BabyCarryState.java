// Stand-in for Punchy Puppies: the baby animal a hand carries gives its tuning.
package punchypuppies.client.state;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

public final class BabyCarryState {
    public static final Map<InteractionHand, ResourceLocation> CARRIED = new EnumMap<>(InteractionHand.class);

    public static ResourceLocation getTuningIdForHand(LocalPlayer player, InteractionHand hand) {
        var animal = CARRIED.get(hand);
        return animal == null ? null : new ResourceLocation("punchy", "baby_carry_" + animal.m_135815_());
    }
}
