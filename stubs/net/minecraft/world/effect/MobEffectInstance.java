package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for the game's MobEffectInstance: an effect with its duration in ticks and amplifier. */
public class MobEffectInstance {
    public final MobEffect effect;
    public final int duration;
    public final int amplifier;

    /** The stand-in shows nothing, so ambient, visible and showIcon are not kept. */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient,
                             boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public CompoundTag m_19555_(CompoundTag tag) {
        tag.m_128405_("Id", effect.id);
        tag.m_128405_("Duration", duration);
        tag.m_128405_("Amplifier", amplifier);
        return tag;
    }

    /** load: null when the tag names no effect */
    public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = MobEffect.BY_ID.get(tag.m_128451_("Id"));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"),
                tag.m_128451_("Amplifier"), false, false, false);
    }
}
