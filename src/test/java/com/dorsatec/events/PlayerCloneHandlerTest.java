/*
 * A fresh ServerPlayer that receives the clone event gets the original's persistent data. After a
 * punishment on day 3 and two deaths, the clone has a death count of 2 and last punishment day 3.
 */
package com.dorsatec.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.dorsatec.HostTest;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

class PlayerCloneHandlerTest extends HostTest {
    @Test
    void theNewPlayerKeepsTheDeathCountAndThePunishmentDay() {
        ServerPlayer original = server.login(overworld, 0, 64, 0);
        overworld.dayTime = 3 * 24000;
        say(original, "return by death");
        die(original, "fall");
        die(original, "lava");

        ServerPlayer clone = new ServerPlayer(server, overworld);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, original));
        assertEquals(2, deaths(clone));
        assertEquals(3, clone.getPersistentData().m_128454_("dorsatec:last_punishment_day"));
    }
}
