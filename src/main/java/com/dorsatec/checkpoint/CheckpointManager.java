/*
 * Keeps one in-memory checkpoint per player UUID and rebuilds both the player and the surrounding
 * blocks from it. tryCreateCheckpoint applies the interval game rule and defers to
 * forceCheckpoint, which always replaces the stored checkpoint and its time together.
 * restoreFromCheckpoint reads the checkpoint without removing it, so the same checkpoint can be
 * restored again and again.
 */
package com.dorsatec.checkpoint;

import com.dorsatec.DorsaTecMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;

public class CheckpointManager {
    private static final Map<UUID, CheckpointData> checkpoints = new HashMap<>();
    private static final Map<UUID, Long> lastCheckpointTime = new HashMap<>();
    /**
     * Half-width of the saved cube: 64 gives 129 blocks per side, about 2.1 million positions per
     * checkpoint.
     */
    private static final int SNAPSHOT_RADIUS = 64;
    /**
     * Shared by all players, so it holds the count from whichever restore ran last.
     */
    private static int lastRestoredBlockCount = 0;

    public static void init() {
        // Инициализация не требуется
    }

    public static void tryCreateCheckpoint(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        int interval = level.m_46469_().m_46215_(DorsaTecMod.CHECKPOINT_INTERVAL);
        if (interval < 0) return;

        long currentTime = level.m_46467_();
        // With no stored time the last time counts as 0: at interval 300, intervalTicks is 6000,
        // so a first call at game time 1000 creates nothing, while one at 6000 or later does.
        long lastTime = lastCheckpointTime.getOrDefault(player.m_20148_(), 0L);
        long intervalTicks = interval * 20L;

        if (interval == 0 || (currentTime - lastTime) >= intervalTicks) {
            forceCheckpoint(player);
        }
    }

    public static void forceCheckpoint(ServerPlayer player) {
        long gameTime = player.m_284548_().m_46467_();
        CheckpointData data = new CheckpointData(player, gameTime, SNAPSHOT_RADIUS);
        checkpoints.put(player.m_20148_(), data);
        lastCheckpointTime.put(player.m_20148_(), gameTime);
    }

    public static boolean restoreFromCheckpoint(ServerPlayer player) {
        CheckpointData cp = checkpoints.get(player.m_20148_());
        if (cp == null) return false;

        // Returns false without changing the player if the saved dimension's level cannot be
        // found.
        ServerLevel targetLevel = player.f_8924_.m_129880_(cp.dimension);
        if (targetLevel == null) return false;

        // Телепортация и восстановление базовых параметров
        if (player.m_9236_().m_46472_() != cp.dimension) {
            player.m_8999_(targetLevel, cp.posX, cp.posY, cp.posZ, cp.yaw, cp.pitch);
        } else {
            player.m_6021_(cp.posX, cp.posY, cp.posZ);
            player.m_146922_(cp.yaw);
            player.m_146926_(cp.pitch);
        }

        player.m_21153_(cp.health);
        player.m_36324_().m_38705_(cp.foodLevel);
        player.m_36324_().m_38717_(cp.saturation);
        player.f_36078_ = cp.experienceLevel;
        player.f_36079_ = cp.experiencePoints;
        player.m_150109_().m_36035_(cp.inventory);
        player.m_21219_();

        // Восстановление эффектов
        cp.activeEffects.forEach(tag -> {
            MobEffectInstance effect = MobEffectInstance.m_19560_((CompoundTag) tag);
            if (effect != null) player.m_7292_(effect);
        });

        // Персистентные данные
        player.getPersistentData().m_128391_(cp.persistentData);

        // Восстановление мира
        lastRestoredBlockCount = cp.worldSnapshot.restore(targetLevel);

        return true;
    }

    public static boolean hasCheckpoint(ServerPlayer player) {
        return checkpoints.containsKey(player.m_20148_());
    }

    public static int getLastRestoredBlockCount() {
        return lastRestoredBlockCount;
    }
}
