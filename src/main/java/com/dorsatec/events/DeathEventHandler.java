/*
 * Turns a server player's death into a rollback instead of a real death. The dying player is
 * restored from their checkpoint, and only then are death count, distinct causes, advancements,
 * short effects and a sound applied. Every other player in the same level is then restored to
 * their own checkpoint without any of that bookkeeping. Checkpoints come from CheckpointManager,
 * which the tick handler asks after each server player tick. The count and causes persist in each
 * player's persistent data under the two key constants.
 */
package com.dorsatec.events;

import com.dorsatec.DorsaTecMod;
import com.dorsatec.checkpoint.CheckpointManager;
import com.dorsatec.network.ModNetwork;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeathEventHandler {

    /**
     * Only the id crosses the network; each client resolves it when the packet arrives.
     */
    private static final ResourceLocation RETURN_BY_DEATH_SOUND =
            new ResourceLocation(DorsaTecMod.MOD_ID, "return_by_death");

    /**
     * Persistent-data keys; the namespace prefix keeps them apart from other entries in the same
     * tag.
     */
    private static final String DEATH_COUNTER_KEY = "dorsatec:death_counter";
    private static final String UNIQUE_CAUSES_KEY = "dorsatec:unique_causes";

    // Advancement IDs
    private static final ResourceLocation FIRST_DEATH_ADV      =
            new ResourceLocation(DorsaTecMod.MOD_ID, "first_death");
    private static final ResourceLocation FIVE_DEATHS_ADV      =
            new ResourceLocation(DorsaTecMod.MOD_ID, "five_deaths");
    private static final ResourceLocation TEN_DEATHS_ADV       =
            new ResourceLocation(DorsaTecMod.MOD_ID, "ten_deaths");
    private static final ResourceLocation FIVE_CAUSES_ADV      =
            new ResourceLocation(DorsaTecMod.MOD_ID, "five_unique_causes");
    private static final ResourceLocation SELF_KILL_ADV        =
            new ResourceLocation(DorsaTecMod.MOD_ID, "self_kill");
    private static final ResourceLocation BLOCK_RESTORE_ADV    =
            new ResourceLocation(DorsaTecMod.MOD_ID, "block_restore_100");

    /**
     * HIGHEST priority puts the cancellation in place before lower-priority listeners handle the
     * event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerDeath(LivingDeathEvent event) {
        // Non-player deaths and client-side entities fall through untouched.
        if (!(event.getEntity() instanceof ServerPlayer deadPlayer)) return;

        // Restore the dead player from their latest checkpoint.
        processDeath(deadPlayer, event);

        // Roll every other player in the same level back to their own last checkpoint.
        for (ServerPlayer otherPlayer : deadPlayer.m_284548_().m_6907_()) {
            // Identity comparison, so only the dying player skips the rollback path.
            if (otherPlayer != deadPlayer) {
                rollbackOtherPlayer(otherPlayer);
            }
        }
    }

    /**
     * Each server-side player tick lets the checkpointInterval game rule make a checkpoint.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side checks, so each server player is asked once per
        // tick.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            CheckpointManager.tryCreateCheckpoint(player);
        }
    }

    // -------------------------------------------------------------------------
    // Death processing for the player who actually died
    // -------------------------------------------------------------------------
    private void processDeath(ServerPlayer player, LivingDeathEvent event) {
        // Full health comes first, so that a checkpoint forced now doesn't hold the health of the
        // death.
        player.m_21153_(player.m_21233_());

        // A checkpoint forced here captures the full health just set, so the restore below cannot
        // bring the player back dying.
        if (!CheckpointManager.hasCheckpoint(player)) {
            CheckpointManager.forceCheckpoint(player);
        }

        // Cancelling the death event keeps the player alive even if no restore follows.
        event.setCanceled(true);

        boolean restored = CheckpointManager.restoreFromCheckpoint(player);

        if (restored) {
            CompoundTag data = player.getPersistentData();
            // The stored count plus one, so the first counted restore gives 1, which is the only
            // value that triggers first_death.
            int deaths = data.m_128451_(DEATH_COUNTER_KEY) + 1;
            data.m_128405_(DEATH_COUNTER_KEY, deaths);

            // Track unique causes (order-independent)
            String causeId = event.getSource().m_19385_();
            // 8 = string tag type
            ListTag causes = data.m_128437_(UNIQUE_CAUSES_KEY, 8);
            // Rebuilding through a set removes duplicates. For example, stored [fall, lava] plus a
            // new fall leaves two causes, and the list is rewritten in whatever order the set
            // yields.
            Set<String> uniqueCauses = new HashSet<>();
            for (int i = 0; i < causes.size(); i++) {
                uniqueCauses.add(causes.m_128778_(i));
            }
            uniqueCauses.add(causeId);

            ListTag newCauses = new ListTag();
            for (String cause : uniqueCauses) {
                newCauses.add(StringTag.m_129297_(cause));
            }
            data.m_128365_(UNIQUE_CAUSES_KEY, newCauses);

            if (causeId.equals("player")) {
                awardAdvancement(player, SELF_KILL_ADV, "self_kill");
            }
            // These thresholds use >=, so the award is attempted again on each later death; for
            // example, deaths 5, 6 and 7 all request five_deaths.
            if (deaths == 1)          awardAdvancement(player, FIRST_DEATH_ADV,  "first_death");
            if (deaths >= 5)          awardAdvancement(player, FIVE_DEATHS_ADV,  "five_deaths");
            if (deaths >= 10)         awardAdvancement(player, TEN_DEATHS_ADV,   "ten_deaths");
            if (uniqueCauses.size() >= 5) awardAdvancement(player, FIVE_CAUSES_ADV, "five_causes");
            // The count is shared static state from the most recent restore, so it must be read
            // here, before the other players' restores replace it.
            if (CheckpointManager.getLastRestoredBlockCount() >= 100) {
                awardAdvancement(player, BLOCK_RESTORE_ADV, "blocks_restored");
            }

            // Each effect is removed and then re-added for 60 ticks (three seconds at 20 ticks per
            // second), the first at amplifier 0 and the second at amplifier 1.
            player.m_21195_(MobEffects.f_19610_);
            player.m_21195_(MobEffects.f_19597_);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false, false));

            ModNetwork.sendSound(player, RETURN_BY_DEATH_SOUND);
        }

        // These two timers are reset even when the restore failed, unlike in the rollback of other
        // players.
        player.f_20919_ = 0;
        player.f_20917_ = 0;
    }

    // -------------------------------------------------------------------------
    // World-rollback for OTHER players (not counted as deaths)
    // -------------------------------------------------------------------------
    private void rollbackOtherPlayer(ServerPlayer player) {
        // Make sure they have a checkpoint to roll back to
        if (!CheckpointManager.hasCheckpoint(player)) {
            CheckpointManager.forceCheckpoint(player);
        }

        boolean restored = CheckpointManager.restoreFromCheckpoint(player);
        // If the restore fails, that player gets no sound and keeps their timers; nothing is
        // counted as a death either way.
        if (restored) {
            ModNetwork.sendSound(player, RETURN_BY_DEATH_SOUND);
            // Reset damage timers after the rollback
            player.f_20919_ = 0;
            player.f_20917_ = 0;
        }
    }

    // -------------------------------------------------------------------------
    // Helper
    // -------------------------------------------------------------------------
    private void awardAdvancement(ServerPlayer player, ResourceLocation advId, String criterion) {
        // Advancements are looked up by id, and the criterion name must match one defined in that
        // advancement; an id with no loaded advancement awards nothing.
        Advancement adv = player.f_8924_.m_129889_().m_136041_(advId);
        if (adv != null) {
            player.m_8960_().m_135988_(adv, criterion);
        }
    }
}
