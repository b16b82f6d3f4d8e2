/*
 * Watches chat for any of a fixed list of phrases and, on a match, applies two 200-tick effects,
 * awards the punishment advancement and stores the current day in the player's persistent data.
 * Login and the tick at each day boundary both run checkSilentProgress, which awards the silent
 * advancement once five or more days have passed since that stored day. The stored day under
 * LAST_PUNISHMENT_DAY_KEY is the only state the chat and silence checks share, and it lives with
 * the player rather than in this handler.
 */
package com.dorsatec.events;

import com.dorsatec.DorsaTecMod;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChatEventHandler {
    private static final List<String> TRIGGERS = List.of(
            "\u0421\u040f \u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b0\u0421\u040b\u0421\u0403\u0421\u040a \u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451",
            "\u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b0\u0421\u040b\u0421\u0403\u0421\u040a \u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451",
            "\u0421\u040f \u0420\u0458\u0420\u0455\u0420\u0456\u0421\u0453 \u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b0\u0421\u201a\u0421\u040a\u0421\u0403\u0421\u040f \u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451",
            "return by death",
            "\u0421\u040f \u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b0\u0421\u040b\u0421\u0403\u0421\u040a \u0420\u0451\u0420\u00b7 \u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0406\u0421\u2039\u0421\u2026",
            "\u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b5\u0420\u0405\u0420\u0451\u0420\u00b5 \u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451",
            "\u0421\u040f \u0421\u0453\u0420\u0458\u0420\u0451\u0421\u0402\u0420\u00b0\u0420\u00bb \u0420\u0451 \u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b0\u0420\u00bb\u0421\u0403\u0421\u040f",
            "\u0421\u040f \u0421\u0453\u0420\u0458\u0420\u00b5\u0421\u0402 \u0420\u0451 \u0420\u0406\u0420\u00b5\u0421\u0402\u0420\u0405\u0421\u0453\u0420\u00bb\u0421\u0403\u0421\u040f",
            "\u0421\u040f \u0420\u0406\u0420\u0455\u0421\u0403\u0420\u0454\u0421\u0402\u0420\u00b5\u0421\u0403",
            "\u0421\u040f \u0420\u0457\u0420\u00b5\u0421\u0402\u0420\u00b5\u0421\u0402\u0420\u0455\u0420\u0491\u0420\u0451\u0420\u00bb\u0421\u0403\u0421\u040f",
            "\u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0421\u040a \u0432\u0402\u201d \u0420\u0405\u0420\u00b5 \u0420\u0454\u0420\u0455\u0420\u0405\u0420\u00b5\u0421\u2020",
            "\u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0421\u040a \u0420\u0405\u0420\u00b5 \u0420\u0454\u0420\u0455\u0420\u0405\u0420\u00b5\u0421\u2020",
            "\u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451 \u0421\u040f \u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b0\u0421\u040b\u0421\u0403\u0421\u040a",
            "\u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451 \u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u2030\u0420\u00b0\u0421\u040b\u0421\u0403\u0421\u040a",
            "\u0421\u040f \u0420\u0406\u0420\u00b5\u0421\u0402\u0420\u0405\u0421\u0453\u0420\u00bb\u0421\u0403\u0421\u040f \u0421\u0403 \u0421\u201a\u0420\u0455\u0420\u0456\u0420\u0455 \u0421\u0403\u0420\u0406\u0420\u00b5\u0421\u201a\u0420\u00b0",
            "\u0421\u040f \u0420\u00b1\u0421\u2039\u0420\u00bb \u0420\u0458\u0421\u2018\u0421\u0402\u0421\u201a\u0420\u0406",
            "\u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u201a \u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451",
            "\u0420\u0406\u0420\u0455\u0420\u00b7\u0420\u0406\u0421\u0402\u0420\u00b0\u0421\u201a \u0420\u0457\u0420\u0455 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451",
            "\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u00b0\u0421\u201a \u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451",
            "\u0420\u0457\u0420\u00b5\u0421\u0402\u0420\u00b5\u0420\u0458\u0420\u0455\u0421\u201a\u0420\u0454\u0420\u00b0 \u0420\u0457\u0420\u0455\u0421\u0403\u0420\u00bb\u0420\u00b5 \u0421\u0403\u0420\u0458\u0420\u00b5\u0421\u0402\u0421\u201a\u0420\u0451"
    );

    /**
     * Both advancement IDs live under the mod's namespace and are looked up at award time, not at
     * load.
     */
    private static final ResourceLocation PUNISHMENT_ADV =
            new ResourceLocation(DorsaTecMod.MOD_ID, "satella_punishment");
    private static final ResourceLocation SILENT_ADV =
            new ResourceLocation(DorsaTecMod.MOD_ID, "silent_for_5_days");

    private static final String LAST_PUNISHMENT_DAY_KEY = "dorsatec:last_punishment_day";
    private static final String SILENT_DAYS_KEY = "dorsatec:silent_days";

    @SubscribeEvent
    public void onChatMessage(ServerChatEvent event) {
        // Trimming and lower-casing here, with the same lower-casing of each trigger, makes the
        // match ignore case and surrounding spaces.
        String lowerMsg = event.getMessage().getString().trim().toLowerCase();
        ServerPlayer player = event.getPlayer();

        for (String trigger : TRIGGERS) {
            if (lowerMsg.contains(trigger.toLowerCase())) {
                // Наказание
                player.m_21195_(MobEffects.f_19615_);
                player.m_21195_(MobEffects.f_19610_);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 0, false, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0, false, false, false));

                // Выдаём достижение и запоминаем день наказания
                awardAdvancement(player, PUNISHMENT_ADV, "punished");
                // The stored day is the time value divided by 24000, the length of a day in ticks:
                // a value of 50000 gives day 2.
                player.getPersistentData().m_128356_(LAST_PUNISHMENT_DAY_KEY, player.m_9236_().m_46468_() / 24000L);
                // Stops after the first matching trigger, so a message containing several phrases
                // still punishes only once.
                break;
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players carry the persistent data that the check reads and writes.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Проверяем, не прошло ли 5 дней в тишине с момента последнего наказания
            checkSilentProgress(player);
        }
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        // Runs once per tick, in the START phase, and only when m_5776_ reports false for the
        // level.
        if (event.phase == TickEvent.Phase.START && !event.level.m_5776_()) {
            // Fires only on the single tick whose time is an exact multiple of 24000; if the time
            // skips past that value, that boundary is not checked, and the next check comes at
            // login or at the following boundary.
            if (event.level.m_46468_() % 24000L == 0L) {
                for (Player player : event.level.m_6907_()) {
                    if (player instanceof ServerPlayer sp) {
                        checkSilentProgress(sp);
                    }
                }
            }
        }
    }

    /**
     * Days are counted from the stored punishment day. A player who was never punished has no
     * stored day yet: the current day is stored, and the count starts from it.
     */
    private void checkSilentProgress(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        long currentDay = player.m_9236_().m_46468_() / 24000L;
        long lastPunishmentDay = data.m_128454_(LAST_PUNISHMENT_DAY_KEY);
        // m_128454_ yields 0 for a missing key, so that 0 is replaced by the current day and
        // written back, making the count start at zero rather than from day 0.
        if (!data.m_128441_(LAST_PUNISHMENT_DAY_KEY)) {
            lastPunishmentDay = currentDay;
            data.m_128356_(LAST_PUNISHMENT_DAY_KEY, currentDay);
        }
        // Punished on day 3 and checked on day 8, daysSilent is 5 and the advancement is awarded;
        // each later check still reaches the award call, because nothing resets the stored day
        // except a new punishment.
        long daysSilent = currentDay - lastPunishmentDay;
        if (daysSilent >= 5L) {
            awardAdvancement(player, SILENT_ADV, "silent");
        }
    }

    private void awardAdvancement(ServerPlayer player, ResourceLocation advId, String criterion) {
        // If no advancement is registered under the ID, the lookup yields null and nothing is
        // awarded.
        Advancement adv = player.f_8924_.m_129889_().m_136041_(advId);
        if (adv != null) {
            player.m_8960_().m_135988_(adv, criterion);
        }
    }
}
