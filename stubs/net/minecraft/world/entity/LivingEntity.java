package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's Entity and LivingEntity in one: level, position, rotation, health,
 * effects and Forge's persistent data, as plain fields.
 */
public abstract class LivingEntity {
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    private float health = 20.0f;
    private final UUID uuid = UUID.randomUUID();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final CompoundTag persistentData = new CompoundTag();
    public int f_20919_;
    public int f_20917_;

    protected LivingEntity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** teleportTo, within the level */
    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public float m_21223_() {
        return health;
    }

    /** setHealth, kept between 0 and the maximum */
    public void m_21153_(float health) {
        this.health = Math.max(0.0f, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        // Fixed at 20 here, unlike the game, which reads the entity's max-health attribute, so the
        // clamp in m_21153_ never goes above 20.
        return 20.0f;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /**
     * Always stores the instance, replacing any of the same effect, and returns true; the game's
     * addEffect can refuse an effect and merges it into an existing one.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
