package net.minecraft.world.effect;

/** Stand-in for the game's MobEffects: the effects the mod applies. */
public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(2, "slowness");
    public static final MobEffect f_19610_ = new MobEffect(15, "blindness");
    public static final MobEffect f_19615_ = new MobEffect(20, "wither");
}
