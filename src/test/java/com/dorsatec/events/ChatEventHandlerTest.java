/*
 * Tests the chat punishment. A message that holds the phrase return by death, in any letter case
 * and anywhere in the text, gives wither and blindness for 200 ticks and grants
 * satella_punishment. It also stores the day, which is dayTime divided by 24000 and rounded down,
 * so 3 * DAY + 500 stores 3. Five days after that day the player gets silent_for_5_days, checked
 * at login and on the tick that starts a day. A player who was never punished does not get it.
 */
package com.dorsatec.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.dorsatec.HostTest;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

class ChatEventHandlerTest extends HostTest {
    /**
     * Ticks in one game day.
     */
    private static final long DAY = 24000;

    @Test
    void aTriggerAnywhereInAnyCaseIsPunished() {
        ServerPlayer player = server.login(overworld, 0, 64, 0);
        overworld.dayTime = 3 * DAY + 500;
        say(player, "nothing to see here");
        assertEquals("", effects(player));
        assertFalse(has(player, "satella_punishment"));

        say(player, "So this is RETURN BY DEATH, then?");
        assertEquals("wither:200:0 blindness:200:0", effects(player));
        assertTrue(has(player, "satella_punishment"));
        assertEquals(3, player.getPersistentData().m_128454_("dorsatec:last_punishment_day"));
    }

    @Test
    void fiveSilentDaysAfterAPunishmentAreMarkedAtLogin() {
        ServerPlayer punished = server.login(overworld, 0, 64, 0);
        overworld.dayTime = 3 * DAY;
        say(punished, "return by death");

        overworld.dayTime = 8 * DAY - 1;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(punished));
        assertFalse(has(punished, "silent_for_5_days"));

        overworld.dayTime = 8 * DAY;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(punished));
        assertTrue(has(punished, "silent_for_5_days"));
        assertFalse(has(server.login(overworld, 0, 64, 0), "silent_for_5_days"));
    }

    @Test
    void theTickThatStartsADayChecksEveryPlayerOfTheLevel() {
        ServerPlayer first = server.login(overworld, 0, 64, 0);
        ServerPlayer second = server.login(overworld, 9, 64, 0);
        overworld.dayTime = 3 * DAY;
        say(first, "return by death");
        say(second, "return by death");

        // The first tick starts at 8 * DAY - 1 and marks no one, even though it ends on day 8. The
        // second tick starts at 8 * DAY and marks both players.
        overworld.dayTime = 8 * DAY - 1;
        server.tick();
        assertFalse(has(first, "silent_for_5_days"));
        server.tick();
        assertTrue(has(first, "silent_for_5_days") && has(second, "silent_for_5_days"));
    }
}
