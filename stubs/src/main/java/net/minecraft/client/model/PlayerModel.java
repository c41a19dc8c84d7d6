// Stand-in: the arms and their sleeves.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    /** rightArm */
    public final ModelPart f_102811_ = new ModelPart(-3, -2, -2, 1, 10, 2);
    /** leftArm */
    public final ModelPart f_102812_ = new ModelPart(-1, -2, -2, 3, 10, 2);
    /** leftSleeve */
    public final ModelPart f_103374_ = new ModelPart(-1.25F, -2.25F, -2.25F, 3.25F, 10.25F, 2.25F);
    /** rightSleeve */
    public final ModelPart f_103375_ = new ModelPart(-3.25F, -2.25F, -2.25F, 1.25F, 10.25F, 2.25F);

    /**
     * Unlike the game's PlayerModel, which builds its parts from a baked model root, this builds
     * fixed boxes.
     */
    public PlayerModel() {
        f_102811_.f_104200_ = f_103375_.f_104200_ = -5.0F;
        f_102812_.f_104200_ = f_103374_.f_104200_ = 5.0F;
        f_102811_.f_104201_ = f_102812_.f_104201_ = f_103374_.f_104201_ = f_103375_.f_104201_ = 2.0F;
    }
}
