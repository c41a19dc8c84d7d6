/*
 * A widget that plays one of four named clips in a box below its row. The picked name is resolved
 * by ShowcaseClipsImpl, tick advances the clip's time in the shared LiveHand, and paint hands that
 * LiveHand to GfxImpl's live hand. When that returns false, paint instead scatters the held item's
 * recorded vertices, posed by the clip's arm sample. The row's '>' button steps the pick, and the
 * row's value is read again through syncSelf after each activation.
 */
package punchy.client.menu.mc;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import punchy.client.menu.api.Text;
import punchy.client.menu.core.LiveHand;
import punchy.client.menu.core.Painter;
import punchy.client.menu.core.showcase.ArmRig;
import punchy.client.menu.core.ui.Button;
import punchy.client.menu.core.ui.Row;
import punchy.client.menu.core.ui.Widget;
import punchy.client.menu.punchy.ShowcaseClips;

/** The showcase: a clip picked by name on the live hand in a box, else on a preview of the held item. */
final class ShowcasePage extends Widget {
    private static final String[] NAMES = {"use_crossbow", "use_crossbow_shot", "equip", "attack"};
    private static final int BOX = 90;

    private final Minecraft mc;
    private final ShowcaseClips clips = new ShowcaseClipsImpl();
    private final LiveHand hand = new LiveHand();
    private int picked;
    private ShowcaseClips.Clip clip;
    private ItemStack recordedFor;
    private HeldModels.Vertices vertices;

    ShowcasePage(Minecraft mc, HostImpl host) {
        super("showcase");
        this.mc = mc;
        pick(0);
        add(new Row("showcase.clip", Row.Kind.INFO, host.tr(Text.key("punchy.menu.showcase", "Showcase")), name()) {
            @Override protected void syncSelf() { value = name(); }
        }).add(new Button("showcase.next", ">", Button.Style.SECONDARY, () -> pick(picked + 1)));
    }

    private String name() { return clip == null ? NAMES[picked] + ": none" : clip.name(); }

    private void pick(int i) {
        // From attack (3), picked + 1 gives 4 % 4 = 0, so the button cycles.
        picked = i % NAMES.length;
        // use_crossbow gives use 1, use_crossbow_shot gives 2, and equip and attack give 0; time
        // starts over on every pick.
        hand.use = picked < 2 ? picked + 1 : 0;
        hand.time = 0;
        clip = clips.resolve(NAMES[picked], NAMES[picked]).clip();
    }

    /** A client tick of the clip, as the game plays it; it starts over at its end. */
    void tick() {
        if (clip == null) return;
        // With speed 1, multiplier 2 and timeline speed 1, time grows by 0.1 a tick.
        float t = hand.time + 0.05F * clips.animationSpeed() * clip.multiplier() * clip.timelineSpeed(hand.time);
        // A clip of length zero or less stays at 0 instead of taking t modulo its length.
        hand.time = clip.length() > 0 ? t % clip.length() : 0;
    }

    /**
     * The BOX extra height under the row holds the box.
     */
    @Override public int measure(int width) { return super.measure(width) + BOX; }

    @Override
    protected void paint(Painter p) {
        // The box is 2·BOX wide and centred, and ends 4 above the widget's bottom; with x 20 and w
        // 300 it spans 80 to 260.
        hand.x0 = x + w / 2F - BOX;
        hand.x1 = hand.x0 + BOX * 2;
        hand.y0 = y + h - BOX;
        hand.y1 = y + h - 4;
        p.fill((int) hand.x0, (int) hand.y0, (int) hand.x1, (int) hand.y1, p.theme().panel());
        if (clip == null) return;
        ItemStack stack = mc.f_91074_.m_21205_();
        hand.clip = clip.handle();
        hand.left = clips.leftHanded();
        if (p instanceof GfxImpl g && g.liveHand(hand, stack)) return;
        // The model is recorded again only when the held stack is a different object, not when its
        // contents change.
        if (stack != recordedFor) vertices = HeldModels.record(mc, recordedFor = stack);
        // The item posed by its arm's sample, seen from the front.
        ArmRig.Sample arm = new ArmRig.Sample();
        clip.sample(hand.left ? "leftArm" : "rightArm", hand.time, arm);
        for (HeldModels.Vertices.Vertex v : vertices.list) {
            // Model units become BOX/2 = 45 pixels around the box's horizontal middle, 45 below
            // its top; y is negated because screen y grows downward.
            Vector3f q = arm.pose.transformPosition(v.x, v.y, v.z, new Vector3f()).mul(BOX / 2F);
            int px = (int) (hand.x0 + BOX + q.x), py = (int) (hand.y0 + BOX / 2F - q.y);
            p.fill(px, py, px + 2, py + 2, v.color);
        }
    }
}
