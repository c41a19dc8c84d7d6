package punchy.client.api;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.ItemAnimationManager;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.client.bedrockitems.BedrockItemSystem;
import punchy.client.state.CustomAnimationResolver;

/** The engine's side of the item-declared types: ticks them, hands them the moments, plays them. */
public final class McEngineBridge {
    /** An {@code on:} type to play at the next tick. */
    private InteractionHand hand;
    private String type;
    private boolean loop;

    public McEngineBridge() {
        Hooks.engine = this;
    }

    /** At the start of each client tick, before the animation manager's. */
    public void tick() {
        if (type != null) play();
        type = null;
        ItemRigTypes.tick(this);
    }

    public void reload() {
        type = null;
        ItemRigTypes.forget();
    }

    void moment(String name, int hand) {
        ItemRigTypes.onMoment(this, Moments.nameOf(name), hand);
    }

    /** Plays a type once, from the next tick: a moment fires amid the pose handler's own tick. */
    public void itemRig(boolean mainHand, String type, boolean loop) {
        this.hand = mainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        this.type = type;
        this.loop = loop;
    }

    public String persistentTypeOf(InteractionHand hand) {
        return ItemAnimationManager.persistentTypeOf(hand);
    }

    private void play() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || PunchyAnimationManager.isHandBlacklisted(mc, hand)) return;
        ItemStack stack = mc.f_91074_.m_21120_(hand);
        AnimationClip clip = CustomAnimationResolver.resolveNamedOrTypeFallback(stack, type,
                BedrockItemSystem.get().entryOf(stack, type), mc, hand).clip();
        if (clip == null) return;
        PunchyAnimationManager.playOnHand(mc, hand, clip);
        PunchyAnimationManager.POSE_HANDLER.setLooping(loop);
    }
}
