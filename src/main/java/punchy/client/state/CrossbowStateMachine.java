/*
 * Drives crossbow charge and shot animations on the shared PunchyAnimationManager.POSE_HANDLER
 * from a once-per-tick poll. tick reads the stack in use, the key state and m_40932_ results. It
 * then either starts or re-targets a charge clip through playCharge, or winds down the charge and
 * shot playbacks. handleShots then detects shot edges per hand and starts a shot clip. Charge and
 * shot ownership is tracked by the clip and playback id each one started, so isChargePlaying and
 * isShotPlaying turn false once anything else replaces or restarts the handler's clip, and the
 * actual handler changes are queued through AnimationIntentCoordinator requests.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.AnimationIntentCoordinator;
import punchy.client.animation.ItemAnimationManager;
import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.client.api.Hooks;
import punchy.config.PunchyTuningConfig;

public class CrossbowStateMachine {

    /**
     * The previous tick's final `use` value, so a charge that stops being used is finished or
     * cancelled exactly once, on the first tick after it ends.
     */
    private boolean wasUsing;
    /**
     * Per-hand m_40932_ results from the previous observeShot call; a drop from true to false
     * while firing counts as a shot.
     */
    private boolean lastChargedMain;
    private boolean lastChargedOff;
    /**
     * Set for one tick after a click on a charged crossbow, so the charge drop that follows on the
     * next tick is not reported as a second shot.
     */
    private boolean predictedShotMain;
    private boolean predictedShotOff;
    /**
     * The key state from the previous tick; it gives the justPressed edge and keeps the firing
     * window open for one tick after release.
     */
    private boolean lastUseDown;
    /**
     * Set once the used ticks reach the m_40939_ value; it blocks restarting the charge until the
     * key is released or the stack in use is no longer a crossbow.
     */
    private boolean suppressChargeLoop;
    private AnimationClip activeClip;
    /**
     * Paired with activeClip so a restart of the same clip by another source is not mistaken for
     * this charge.
     */
    private long chargePlaybackId;
    private InteractionHand chargeHand;
    /**
     * A copy taken at start; canContinue compares only its item against the hand's current item.
     */
    private ItemStack chargeStack = ItemStack.f_41583_;
    /**
     * Set by finishChargePlayback; while true, replays neither loop nor hold and stop after the
     * current pass.
     */
    private boolean chargeCompleting;
    private AnimationClip shotClip;
    private long shotPlaybackId;
    private InteractionHand shotHand;
    private ItemStack shotStack = ItemStack.f_41583_;
    /**
     * Kept so updateShotVariation can re-resolve the shot clip with the same entry.
     */
    private PunchyTuningConfig.CustomAnimationEntry shotEntry;
    /**
     * Reused by switchShotVariation so a variation swap keeps the shot's original speed.
     */
    private float shotSpeedMultiplier;

    private static final float TRANSITION_SECONDS = 0.25f;
    private static final float SHOT_ENTRANCE_SECONDS = 0.05f;

    public void tick(Minecraft client) {
        // Without a client or f_91074_, only the bookkeeping is reset; the handler itself is not
        // stopped.
        if (client == null || client.f_91074_ == null) { clearChargePlayback(); clearShotPlayback(); lastChargedOff = lastChargedMain = lastUseDown = wasUsing = suppressChargeLoop = predictedShotOff = predictedShotMain = false; return; }
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        ItemStack usingStack = client.f_91074_.m_21211_();
        boolean crossbow = usingStack.m_41720_() instanceof CrossbowItem;
        boolean charged = crossbow && CrossbowItem.m_40932_(usingStack);
        boolean autoCharged = false;
        if (crossbow && client.f_91074_.m_6117_()) {
            int chargeTicks = CrossbowItem.m_40939_(usingStack);
            // For example, m_41779_ returning 100 and m_21212_ returning 75 gives usedTicks 25,
            // which with a charge of 25 ticks marks the draw as complete.
            int usedTicks = usingStack.m_41779_() - client.f_91074_.m_21212_();
            // Finishing here, rather than in the else branch below, is why that branch skips
            // autoCharged ticks.
            if (chargeTicks > 0 && usedTicks >= chargeTicks) { autoCharged = true; charged = true; suppressChargeLoop = true; finishChargePlayback(ph); }
        }
        boolean down = client.f_91066_ != null && client.f_91066_.f_92095_.m_90857_();
        // A loaded crossbow never counts as charging, so holding the key after loading ends the
        // charge animation.
        boolean use = client.f_91074_.m_6117_() && crossbow && down && !charged;
        InteractionHand usingHand = client.f_91074_.m_7655_();
        // This early return skips shot handling for the tick but still records the key state.
        if (use && PunchyAnimationManager.isHandBlacklisted(client, usingHand)) { cancelChargePlayback(ph); wasUsing = false; suppressChargeLoop = false; lastUseDown = down; return; }
        // An equip in progress must be aborted for the charge; if it cannot be, wait.
        if (use && HandEquipStateMachine.isEquipInProgress()
                && !HandEquipStateMachine.abortEquipForAction(client, usingHand)) return;
        // Release and a non-crossbow stack are the only ways suppression ends.
        if (!down || !crossbow) suppressChargeLoop = false;
        boolean justPressed = down && !lastUseDown;
        // Applied after justPressed is computed, so a suppressed charge still lets a click be seen
        // as a shot.
        if (suppressChargeLoop) use = false;
        if (use) {
            ItemAnimationManager.setPersistentType(usingHand, "useItem", true, true);
            var entry = CustomAnimationResolver.findEntry(usingStack, "use_crossbow");
            AnimationClip newClip = resolveClip(client, usingHand, usingStack, "use_crossbow", entry);
            // Continuing only when the same hand still owns a live charge; a different hand always
            // starts fresh.
            boolean samePlayback = wasUsing && chargeHand == usingHand && isChargePlaying(ph);
            // Start the charge, or switch clips when the resolved clip changed.
            if (newClip != null && (!samePlayback || activeClip != newClip)) playCharge(client, usingHand, usingStack, newClip, samePlayback);
        } else {
            // Both hands are cleared because the hand that set the type may differ from the
            // current one.
            ItemAnimationManager.clearPersistentType(InteractionHand.MAIN_HAND, "useItem");
            ItemAnimationManager.clearPersistentType(InteractionHand.OFF_HAND, "useItem");
            if (wasUsing && !autoCharged) {
                // A charge that ended loaded completes; otherwise it is cancelled.
                if (charged || (chargeHand != null && CrossbowItem.m_40932_(client.f_91074_.m_21120_(chargeHand)))) finishChargePlayback(ph);
                else cancelChargePlayback(ph);
            }
            // Completion and shot variations are only followed while not charging, because a new
            // charge replaces both.
            updateCompletingCharge(client);
            updateShotVariation(client);
        }
        // Passing down || lastUseDown treats the tick just after release as still firing, catching
        // a charge drop that lands a tick late.
        handleShots(client, down || lastUseDown, justPressed);
        wasUsing = use; lastUseDown = down;
    }

    private void playCharge(Minecraft client, InteractionHand hand, ItemStack stack, AnimationClip clip, boolean samePlayback) {
        // Phase 0 is used because the charge either starts at zero or keeps its time in
        // playChargePlayback.
        boolean dualHanded = PunchyAnimationManager.isDualHandedActive(client, clip, 0.0f);
        // A null arm means neither arm is singled out for a dual-handed clip.
        HumanoidArm arm = dualHanded ? null : PunchyAnimationManager.getUseArm(client, hand);
        int chargeTicks = CrossbowItem.m_40939_(stack);
        boolean holdOnLastFrame = clip.isHoldOnLastFrame();
        // Loop only when the clip is shorter than the charge time in seconds (20 ticks per
        // second). With 25 ticks (1.25 s), a 1.0 s clip loops and a 1.5 s clip does not; a faster
        // crossbow speeds the clip up to fit 25 ticks. Without a charge time, loop unless the clip
        // holds its last frame.
        boolean loop = chargeTicks > 0
                ? clip.getLength() < Math.max(chargeTicks, CrossbowTime.VANILLA_TICKS) / 20.0f : !holdOnLastFrame;

        // The body runs when the coordinator grants the request, so all state it uses is captured
        // or re-read inside.
        AnimationIntentCoordinator.request(AnimationIntentCoordinator.Source.TWO_HANDED_USE, () -> {
            PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
            HumanoidArm entranceHand = null;
            // A new dual-handed charge brings the empty off arm in with an entrance,
            // unless something else currently owns or poses that arm.
            HumanoidArm offHand = client.f_91074_.m_5737_() == HumanoidArm.RIGHT
                    ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
            if (!samePlayback && dualHanded && client.f_91074_.m_21206_().m_41619_()
                    && !HandEquipStateMachine.isOffhandEquipTransitionActive()
                    && !client.f_91074_.m_150110_().f_35935_
                    && !client.f_91074_.m_21255_() && !client.f_91074_.m_20159_()
                    && !PunchyAnimationManager.SWIM_HANDLER.isArmPoseActive(offHand, 1.0f)
                    && (ph.isOffhandHiddenIfEmptyActive(1.0f)
                    || !ph.resolveArmPoseOwnership(offHand, 1.0f).dualHanded())) {
                entranceHand = offHand;
            }
            PunchyAnimationManager.setSourceHand(client, hand);
            ph.setActiveArm(arm);
            ph.setFrozen(false);
            if (dualHanded) ph.hideOffhandIfEmptyAfterNaturalFinish(clip);
            playChargePlayback(ph, clip, loop, samePlayback, entranceHand);
            // The hand and stack copy are stored only when the handler actually accepted the clip.
            if (isChargePlaying(ph)) { chargeHand = hand; chargeStack = stack.m_41777_(); }
        });
    }

    /**
     * Plays without an entrance arm, as used for completion variations.
     */
    void playChargePlayback(PoseHandler ph, AnimationClip clip, boolean loop, boolean continuing) {
        playChargePlayback(ph, clip, loop, continuing, null);
    }

    void playChargePlayback(PoseHandler ph, AnimationClip clip, boolean loop, boolean continuing,
            HumanoidArm entranceHand) {
        // Continuing the same charge keeps its current time; a new charge starts
        // from zero and resets the completion marker.
        boolean sameCharge = continuing && isChargePlaying(ph);
        // Both times are read before clearShotPlayback and the entrance setup change anything.
        float displayedTime = sameCharge ? ph.getCurrentTime() : 0.0f;
        float consumedTime = sameCharge ? ph.getExpressionTime() : 0.0f;
        if (!sameCharge) chargeCompleting = false;
        clearShotPlayback();
        configureEntrance(ph, TRANSITION_SECONDS);
        // For example, ANIMATION_SPEED 0.5 gives a speed of 2.0; the 0.01 floor caps the speed at
        // 100 and avoids division by zero.
        float speed = 1.0f / Math.max(0.01f, PunchyAnimationManager.ANIMATION_SPEED);
        // A completing charge never holds on its last frame.
        ph.playVariationAtTime(clip, speed, clip.isHoldOnLastFrame() && !chargeCompleting,
                displayedTime, consumedTime, sameCharge,
                sameCharge ? null : entranceHand);
        ph.setLooping(loop && !chargeCompleting);
        ph.setSmoothBlendOutOnFinish(TRANSITION_SECONDS);
        // A completing charge stops once the current pass ends.
        if (chargeCompleting) { ph.releaseHold(); ph.requestStopAfterCurrent(); }
        // Ownership is recorded only if the handler reports this clip playing; otherwise the
        // previous ids stay in place.
        if (ph.isPlaying() && ph.getCurrentClip() == clip) {
            activeClip = clip;
            chargePlaybackId = ph.getPlaybackId();
        }
    }

    boolean isChargePlaying(PoseHandler ph) {
        return activeClip != null && ph.isPlaying() && ph.getCurrentClip() == activeClip
                && ph.getPlaybackId() == chargePlaybackId;
    }

    /**
     * Does nothing when the handler is no longer running this charge.
     */
    void finishChargePlayback(PoseHandler ph) {
        if (!isChargePlaying(ph)) return;
        // Let the running charge play out to its end instead of stopping it.
        chargeCompleting = true;
        ph.releaseHold();
        ph.requestStopAfterCurrent();
    }

    void cancelChargePlayback(PoseHandler ph) {
        // The handler is stopped only if this charge still owns it, but the bookkeeping is cleared
        // either way.
        if (isChargePlaying(ph)) {
            ph.setLooping(false); ph.stopImmediateWithSmoothBlendOut(TRANSITION_SECONDS);
            PunchyAnimationManager.clearSourceHand();
        }
        clearChargePlayback();
    }

    private void updateCompletingCharge(Minecraft client) {
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        // Any charge not marked completing is forgotten here, as is one whose hand changed item,
        // is blacklisted or is mid-equip.
        if (!chargeCompleting || !isChargePlaying(ph) || !canContinue(client, chargeHand, chargeStack)) {
            clearChargePlayback();
            return;
        }
        var completionEntry = CustomAnimationResolver.findEntry(chargeStack, "use_crossbow");
        AnimationClip next = resolveClip(client, chargeHand, chargeStack, "use_crossbow", completionEntry);
        // No request is made when the resolved clip is unchanged.
        if (next == null || next == activeClip) return;
        var expectedClip = activeClip;
        var expectedHand = chargeHand;
        AnimationIntentCoordinator.request(AnimationIntentCoordinator.Source.ACTION_VARIATION, () -> {
            // Rechecked inside the request because the charge may have ended or changed before it
            // runs.
            if (!isChargePlaying(ph) || activeClip != expectedClip) return;
            setSourceArm(client, expectedHand, next, ph.getCurrentTime());
            playChargePlayback(ph, next, false, true);
        });
    }

    /**
     * The per-hand type clip is used when no named or type clip comes from the entry.
     */
    private static AnimationClip resolveClip(Minecraft client, InteractionHand hand, ItemStack stack, String type, PunchyTuningConfig.CustomAnimationEntry entry) {
        var lookup = CustomAnimationResolver.resolveNamedOrTypeFallback(stack, type, entry, client, hand);
        return lookup.clip() != null ? lookup.clip() : PunchyAnimationManager.resolveHandedClip(type, client, hand);
    }

    private void detectShots(Minecraft client, boolean shouldFire, boolean click) {
        ItemStack main = client.f_91074_.m_21205_(), offhand = client.f_91074_.m_21206_();
        boolean mainGun = main.m_41720_() instanceof CrossbowItem, offhandGun = offhand.m_41720_() instanceof CrossbowItem;
        boolean mainCharged = mainGun && CrossbowItem.m_40932_(main);
        // For example, with both hands loaded, a click fires the main hand only, since the
        // off-hand click needs the main hand unloaded.
        boolean offChargedForShot = offhandGun && CrossbowItem.m_40932_(offhand);
        if (observeShot(InteractionHand.MAIN_HAND, mainCharged, shouldFire && mainGun, click && mainCharged))
            playShot(client, InteractionHand.MAIN_HAND);
        if (observeShot(InteractionHand.OFF_HAND, offChargedForShot, shouldFire && offhandGun, click && !mainCharged && offChargedForShot))
            playShot(client, InteractionHand.OFF_HAND);
    }

    /**
     * Trace: a click on a charged crossbow reports a shot and sets the prediction; next tick the
     * charge is gone, wasCharged is true but the prediction blocks a second report, and the
     * prediction then resets to false.
     */
    boolean observeShot(InteractionHand hand, boolean charged, boolean using, boolean justPressed) {
        boolean main = hand == InteractionHand.MAIN_HAND;
        boolean wasCharged = main ? lastChargedMain : lastChargedOff;
        boolean predicted = main ? predictedShotMain : predictedShotOff;
        // A shot starts on a fresh click, or when a used crossbow loses its charge without a click
        // already predicting it. The prediction stops one shot from being reported twice. It
        // lasts one tick, so a click that did not fire leaves the next shot its own.
        boolean started = (justPressed && !predicted) || (using && wasCharged && !charged && !predicted);
        predicted = justPressed && charged;
        if (main) { lastChargedMain = charged; predictedShotMain = predicted; }
        else { lastChargedOff = charged; predictedShotOff = predicted; }
        return started;
    }

    private void playShotClip(Minecraft client, InteractionHand hand) {
        // A blacklisted hand plays no shot clip, though playShot still reports the shot.
        if (PunchyAnimationManager.isHandBlacklisted(client, hand)) return;
        ItemStack stack = client.f_91074_.m_21120_(hand);
        var entry = CustomAnimationResolver.findEntry(stack, "use_crossbow_shot");
        AnimationClip newClip = resolveClip(client, hand, stack, "use_crossbow_shot", entry);
        // Without a shot clip the charge is cancelled so it does not keep playing after firing.
        if (newClip == null) { cancelChargePlayback(PunchyAnimationManager.POSE_HANDLER); return; }
        if (HandEquipStateMachine.isEquipInProgress()
                && !HandEquipStateMachine.abortEquipForAction(client, hand)) return;
        AnimationIntentCoordinator.request(AnimationIntentCoordinator.Source.TWO_HANDED_USE, () -> {
            PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
            setSourceArm(client, hand, newClip, 0.0f);
            startShotPlayback(ph, newClip);
            // Shot state is recorded only if the handler actually took the clip.
            if (isShotPlaying(ph)) { shotHand = hand; shotStack = stack.m_41777_(); shotEntry = entry; }
        });
    }

    void startShotPlayback(PoseHandler ph, AnimationClip clip) {
        // The shot replaces any charge playback right away.
        clearChargePlayback();
        clearShotPlayback();
        configureEntrance(ph, SHOT_ENTRANCE_SECONDS);
        float speed = 1.0f / Math.max(0.01f, PunchyAnimationManager.ANIMATION_SPEED);
        ph.playVariationAtTime(clip, speed, false, 0.0f, 0.0f, false);
        // The shot plays once and stops at its end, with a smooth blend out.
        ph.setLooping(false); ph.requestStopAfterCurrent(); ph.setSmoothBlendOutOnFinish(TRANSITION_SECONDS);
        if (ph.isPlaying() && ph.getCurrentClip() == clip) {
            shotClip = clip;
            shotPlaybackId = ph.getPlaybackId();
            // Stored so a later variation switch plays at this same speed.
            shotSpeedMultiplier = speed;
        }
    }

    boolean isShotPlaying(PoseHandler ph) {
        return shotClip != null && ph.isPlaying() && ph.getCurrentClip() == shotClip
                && ph.getPlaybackId() == shotPlaybackId;
    }

    private void updateShotVariation(Minecraft client) {
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        // The shot is forgotten once another playback takes over or its hand changes item, is
        // blacklisted or is mid-equip.
        if (!isShotPlaying(ph) || !canContinue(client, shotHand, shotStack)) { clearShotPlayback(); return; }
        AnimationClip next = resolveClip(client, shotHand, shotStack, "use_crossbow_shot", shotEntry);
        if (next == null || next == shotClip) return;
        var expectedClip = shotClip;
        var expectedHand = shotHand;
        AnimationIntentCoordinator.request(AnimationIntentCoordinator.Source.ACTION_VARIATION, () -> {
            // Rechecked inside the request because the shot may have ended before it runs.
            if (!isShotPlaying(ph) || shotClip != expectedClip) return;
            setSourceArm(client, expectedHand, next, ph.getCurrentTime());
            switchShotVariation(ph, next);
        });
    }

    /**
     * Returns false when nothing changed or the handler did not switch to the new clip.
     */
    boolean switchShotVariation(PoseHandler ph, AnimationClip next) {
        if (!isShotPlaying(ph) || next == null || next == shotClip) return false;
        // Switch to the new variation at the current time, keeping the shot's speed.
        configureEntrance(ph, TRANSITION_SECONDS);
        float phase = ph.getCurrentTime(), elapsed = ph.getExpressionTime();
        ph.playVariationAtTime(next, shotSpeedMultiplier, false, phase, elapsed, true);
        ph.setLooping(false); ph.requestStopAfterCurrent(); ph.setSmoothBlendOutOnFinish(TRANSITION_SECONDS);
        if (ph.getCurrentClip() != next) return false;
        shotClip = next;
        return true;
    }

    private static void configureEntrance(PoseHandler ph, float seconds) {
        // These settings apply to the next play call, so configureEntrance must run before
        // playVariationAtTime.
        ph.setBlendInDurationNext(seconds);
        ph.setBlendInEasingNext(PoseHandler.BlendInEasing.SMOOTH);
        ph.setBlendInRealTimeNext();
        ph.setFrozen(false);
    }

    /**
     * Only the item is compared, so changes to the stack's count or data do not end a playback.
     */
    private static boolean canContinue(Minecraft client, InteractionHand hand, ItemStack stack) {
        return hand != null && !HandEquipStateMachine.isEquipInProgress()
                && !PunchyAnimationManager.isHandBlacklisted(client, hand)
                && stack.m_41720_() == client.f_91074_.m_21120_(hand).m_41720_();
    }

    private static void setSourceArm(Minecraft client, InteractionHand hand, AnimationClip clip, float phase) {
        PunchyAnimationManager.setSourceHand(client, hand);
        // The phase lets the dual-handed check match the point the clip is resumed at.
        boolean dualHanded = PunchyAnimationManager.isDualHandedActive(client, clip, phase);
        PunchyAnimationManager.POSE_HANDLER.setActiveArm(
                dualHanded ? null : PunchyAnimationManager.getUseArm(client, hand));
    }

    private void clearChargePlayback() {
        activeClip = null; chargePlaybackId = 0L; chargeHand = null; chargeStack = ItemStack.f_41583_;
        chargeCompleting = false;
    }

    private void clearShotPlayback() {
        shotClip = null; shotPlaybackId = 0L; shotHand = null; shotStack = ItemStack.f_41583_;
        // A speed of 1 is the neutral value left while no shot is tracked.
        shotEntry = null; shotSpeedMultiplier = 1f;
    }

    private void handleShots(Minecraft client, boolean shouldFire, boolean click) {
        detectShots(client, shouldFire, click);
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        // Runs after shot detection so a shot that just cleared the charge is not sped up; for
        // example, a 10-tick charge gives a 2.5 times speed-up.
        if (client != null && client.f_91074_ != null && ph != null && isChargePlaying(ph))
            CrossbowTime.fitCharge(ph, activeClip, client.f_91074_);
    }

    // Reports the shot to API hooks: 1 for the main hand, 2 for the off hand.
    private void playShot(Minecraft client, InteractionHand hand) {
        // The hook is reported even when playShotClip returned without playing.
        playShotClip(client, hand);
        Hooks.played("crossbow_shot", hand == InteractionHand.OFF_HAND ? 2 : 1, 1.0);
    }
}
