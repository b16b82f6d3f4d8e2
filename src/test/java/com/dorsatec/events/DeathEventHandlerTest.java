/*
 * Tests what a player's death does. The death event is cancelled, and when a checkpoint exists,
 * the player and the blocks around them go back to it. A server tick makes a checkpoint once the
 * interval rule allows; interval 0 gives one on the next tick. The death is then counted,
 * threshold advancements are granted, other players of the same level are rolled back and the
 * client plays a sound. Other cases cover a removed checkpoint level, the default and negative
 * intervals, and a death with no checkpoint at all.
 */
package com.dorsatec.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.dorsatec.HostTest;
import com.dorsatec.checkpoint.CheckpointManager;
import com.dorsatec.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

class DeathEventHandlerTest extends HostTest {
    private static final BlockState STONE = new BlockState("stone", false);

    @Test
    void deathReturnsThePlayerAndTheBlocksAroundToTheCheckpoint() {
        // The player logs in to the nether, so the death must bring them back there from the
        // overworld.
        ServerPlayer player = server.login(nether, 0.5, 64, 0.5);
        player.m_146922_(90);
        player.m_146926_(-30);
        player.m_21153_(15);
        player.m_36324_().m_38705_(12);
        player.m_36324_().m_38717_(2.5f);
        player.f_36078_ = 3;
        player.f_36079_ = 40;
        player.m_150109_().items.add("minecraft:diamond");
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 0, false, true, true));
        player.getPersistentData().m_128405_("test:mark", 7);
        BlockPos chest = new BlockPos(3, 64, 0);
        nether.m_7731_(chest, new BlockState("chest", true), 3);
        CompoundTag loot = new CompoundTag();
        loot.m_128405_("diamonds", 3);
        nether.m_7702_(chest).m_142466_(loot);
        BlockPos kept = new BlockPos(-3, 64, 0);
        nether.m_7731_(kept, new BlockState("chest", true), 3);
        // The checkpoint taken on this tick includes the 100-tick wither effect, the diamond in
        // the inventory and test:mark 7.
        interval(0);
        server.tick();

        // Changes made after the checkpoint: the chest is broken, the kept chest is filled, a
        // stone is placed, and the player is moved to the overworld with less food, no items, no
        // effects and the mark set to 8.
        nether.m_7731_(chest, BlockState.AIR, 3);
        nether.m_7702_(kept).m_142466_(loot);
        nether.m_7731_(new BlockPos(0, 63, 0), STONE, 3);
        player.m_8999_(overworld, 100, 70, 100, 0, 0);
        player.m_36324_().m_38705_(2);
        player.f_36078_ = 0;
        player.m_150109_().items.clear();
        player.m_21219_();
        player.getPersistentData().m_128405_("test:mark", 8);

        assertTrue(die(player, "lava"));
        assertSame(nether, player.m_9236_());
        assertEquals("0.5 64.0 0.5 90.0 -30.0 15.0 12 2.5 3 40 [minecraft:diamond] 7",
                player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_() + " "
                        + player.m_146908_() + " " + player.m_146909_() + " " + player.m_21223_() + " "
                        + player.m_36324_().m_38702_() + " " + player.m_36324_().m_38722_() + " "
                        + player.f_36078_ + " " + player.f_36079_ + " " + player.m_150109_().items + " "
                        + player.getPersistentData().m_128451_("test:mark"));
        // Wither 100 is the effect restored from the checkpoint. Blindness 60 and slowness 60 at
        // amplifier 1 come with the death.
        assertEquals("wither:100:0 blindness:60:0 slowness:60:1", effects(player));
        assertEquals(3, nether.m_7702_(chest).m_187480_().m_128451_("diamonds"));
        assertEquals(0, nether.m_7702_(kept).m_187480_().m_128451_("diamonds"));
        assertTrue(nether.m_8055_(new BlockPos(0, 63, 0)).m_60795_());
        // Two block states differ from the checkpoint: the broken chest and the new stone. The
        // kept chest changed only its contents, and those are still reset to 0.
        assertEquals(2, CheckpointManager.getLastRestoredBlockCount());
        assertEquals(1, deaths(player));
        assertTrue(has(player, "first_death"));
        assertEquals("[dorsatec:return_by_death]", client.sounds.toString());
        // A sound packet sent toward the server plays nothing on this client, so the list keeps
        // one entry.
        ModNetwork.CHANNEL.sendToServer(new ModNetwork.PlaySoundPacket(client.sounds.get(0)));
        assertEquals(1, client.sounds.size());
    }

    @Test
    void deathsAndCausesGrantTheirAdvancementsAtTheirThresholds() {
        ServerPlayer player = server.login(overworld, 0, 64, 0);
        // Unique causes reach five at death 8 (lava, player, fall, drown, mob). self_kill first
        // holds at death 2, the first death caused by a player.
        String[] causes = {"lava", "player", "lava", "lava", "lava", "fall", "drown", "mob", "magic", "lava"};
        for (int death = 1; death <= causes.length; death++) {
            die(player, causes[death - 1]);
            assertEquals(List.of(death >= 2, death >= 5, death >= 8, death >= 10),
                    List.of(has(player, "self_kill"), has(player, "five_deaths"),
                            has(player, "five_unique_causes"), has(player, "ten_deaths")), "death " + death);
        }
    }

    @Test
    void aHundredRestoredBlocksGrantTheirAdvancement() {
        ServerPlayer player = server.login(overworld, 0, 64, 0);
        interval(0);
        server.tick();
        // Stones fill x 0-9 and z 0-9 at y 70, row by row, so 99 leaves one cell empty. The first
        // death reverts to the empty checkpoint, so the second pass places all 100 again.
        for (int blocks : new int[] {99, 100}) {
            for (int i = 0; i < blocks; i++) {
                overworld.m_7731_(new BlockPos(i % 10, 70, i / 10), STONE, 3);
            }
            die(player, "fall");
            assertEquals(blocks == 100, has(player, "block_restore_100"), blocks + " blocks");
        }
    }

    @Test
    void withoutTheCheckpointsLevelTheDeathIsCancelledButNotCounted() {
        ServerPlayer player = server.login(nether, 0, 64, 0);
        interval(0);
        server.tick();
        // The checkpoint lies in the nether, which is then removed from the server. The death is
        // still cancelled, but nothing is restored, counted or played.
        player.m_8999_(overworld, 5, 64, 5, 0, 0);
        server.levels.remove(Level.NETHER);

        assertTrue(die(player, "lava"));
        assertEquals(5, player.m_20185_());
        assertEquals(0, deaths(player));
        assertTrue(client.sounds.isEmpty());
    }

    @Test
    void aDeathRollsBackTheOtherPlayersOfThatLevelOnly() {
        ServerPlayer dying = server.login(overworld, 0, 64, 0);
        ServerPlayer other = server.login(overworld, 20, 64, 0);
        ServerPlayer away = server.login(nether, 0, 64, 0);
        interval(0);
        server.tick();
        // Only the other overworld player goes back to x 20 and health 20, with no death counted
        // for them. The nether player stays at x 50.
        other.m_6021_(50, 64, 0);
        other.m_21153_(5);
        away.m_6021_(50, 64, 0);

        die(dying, "fall");
        assertEquals(20, other.m_20185_());
        assertEquals(20, other.m_21223_());
        assertEquals(0, deaths(other));
        assertEquals(50, away.m_20185_());
        assertEquals(2, client.sounds.size());
    }

    @Test
    void theDefaultIntervalMakesTheFirstCheckpointAfter6000Ticks() {
        ServerPlayer player = server.login(overworld, 0, 64, 0);
        // The first 5999 ticks make no checkpoint; the 6000th makes one.
        for (int tick = 1; tick < 6000; tick++) {
            server.tick();
        }
        assertFalse(CheckpointManager.hasCheckpoint(player));
        server.tick();
        assertTrue(CheckpointManager.hasCheckpoint(player));

        player.m_6021_(40, 64, 0);
        die(player, "fall");
        assertEquals(0, player.m_20185_());
    }

    @Test
    void aNegativeIntervalMakesNoCheckpointAndZeroOneEveryTick() {
        ServerPlayer player = server.login(overworld, 0, 64, 0);
        overworld.gameTime = 10000;
        // Interval -1 makes no checkpoint even at game time 10000. With interval 0 each tick
        // replaces the checkpoint, so the death returns the player to x 7 from the second tick,
        // not x 0 from the first.
        interval(-1);
        server.tick();
        assertFalse(CheckpointManager.hasCheckpoint(player));

        interval(0);
        server.tick();
        player.m_6021_(7, 64, 0);
        server.tick();
        player.m_6021_(9, 64, 0);
        die(player, "fall");
        assertEquals(7, player.m_20185_());
    }

    @Test
    void aDeathBeforeAnyCheckpointComesBackAtFullHealthAndNoLocalPlayerDropsTheSound() {
        // With no local player the sound is dropped. The death is still cancelled and counted, and
        // without a checkpoint the player comes back at maximum health.
        Minecraft.m_91087_().f_91074_ = null;
        ServerPlayer player = server.login(overworld, 0, 64, 0);
        assertTrue(die(player, "fall"));
        assertEquals(player.m_21233_(), player.m_21223_());
        assertEquals(1, deaths(player));
    }
}
