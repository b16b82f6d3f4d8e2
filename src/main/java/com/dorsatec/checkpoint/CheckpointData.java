/*
 * Captures a player's position, rotation, health, food, experience, inventory, active effects and
 * persistent data, plus a WorldSnapshot of the blocks around them, all in the constructor. Every
 * field is final, so a checkpoint is never updated, only replaced by a new instance, which
 * CheckpointManager stores and later reads back field by field.
 */
package com.dorsatec.checkpoint;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CheckpointData {
    public final ResourceKey<Level> dimension;
    public final double posX, posY, posZ;
    public final float yaw, pitch;
    public final float health;
    public final int foodLevel;
    public final float saturation;
    public final int experienceLevel;
    public final int experiencePoints;
    public final ListTag inventory;
    public final ListTag activeEffects;
    public final CompoundTag persistentData;
    public final long gameTime;

    // Снимок мира вокруг игрока
    public final WorldSnapshot worldSnapshot;

    /**
     * radius is the half-width of the cube handed to WorldSnapshot, whose centre comes from
     * casting the position to int; the cast truncates toward zero, so x = -3.7 gives -3, not -4.
     */
    public CheckpointData(Player player, long gameTime, int radius) {
        this.dimension = player.m_9236_().m_46472_();
        this.posX = player.m_20185_();
        this.posY = player.m_20186_();
        this.posZ = player.m_20189_();
        this.yaw = player.m_146908_();
        this.pitch = player.m_146909_();
        this.health = player.m_21223_();
        this.foodLevel = player.m_36324_().m_38702_();
        this.saturation = player.m_36324_().m_38722_();
        this.experienceLevel = player.f_36078_;
        this.experiencePoints = player.f_36079_;

        // Инвентарь
        this.inventory = player.m_150109_().m_36026_(new ListTag());

        // Эффекты
        this.activeEffects = new ListTag();
        player.m_21220_().forEach(effect ->
                activeEffects.add(effect.m_19555_(new CompoundTag())));

        // Персистентные данные
        this.persistentData = player.getPersistentData().m_6426_();

        this.gameTime = gameTime;

        // Собираем снимок мира
        this.worldSnapshot = new WorldSnapshot(player.m_9236_(),
                new BlockPos((int)posX, (int)posY, (int)posZ), radius);
    }
}
