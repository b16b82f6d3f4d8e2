/*
 * Base class for the mod's tests. A static initialiser constructs the mod and posts common setup
 * once, when the class loads. Each test instance then gets its own server with an overworld and a
 * nether, and its own local client. The helpers post chat and death events on the Forge bus the
 * way the server would. They read results back from the player's advancements, persistent data and
 * effects.
 */
package com.dorsatec;

import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The host's part: the mod is constructed and set up once, and each test gets a new server. */
public abstract class HostTest {
    static {
        new DorsaTecMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    /**
     * JUnit makes a new instance for each test by default, so this server, its levels and its game
     * rules are fresh for every test.
     */
    protected final MinecraftServer server = new MinecraftServer();
    protected final ServerLevel overworld = server.addLevel(Level.OVERWORLD);
    protected final ServerLevel nether = server.addLevel(Level.NETHER);
    protected final LocalPlayer client = new LocalPlayer();

    @BeforeEach
    void connectClient() {
        // The client is shared by the whole process, so each test points it at its own
        // LocalPlayer. A test may still set it to null after this runs.
        Minecraft.m_91087_().f_91074_ = client;
    }

    /** Sets the checkpoint interval; at 0, the next tick makes a checkpoint for every player. */
    protected void interval(int seconds) {
        // The rule's value is in seconds. The tests use 0 for a checkpoint on every tick and -1
        // for none.
        server.gameRules.getRule(DorsaTecMod.CHECKPOINT_INTERVAL).value = seconds;
    }

    /** As the game posts it: health 0, then the death event. Returns true when it was cancelled. */
    protected static boolean die(ServerPlayer player, String cause) {
        player.m_21153_(0);
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource(cause)));
    }

    protected static void say(ServerPlayer player, String message) {
        MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal(message)));
    }

    protected static boolean has(ServerPlayer player, String advancement) {
        // Only completed advancements count: done holds an id once all its criteria are granted.
        return player.m_8960_().done.contains(new ResourceLocation(DorsaTecMod.MOD_ID, advancement));
    }

    protected static int deaths(ServerPlayer player) {
        return player.getPersistentData().m_128451_("dorsatec:death_counter");
    }

    protected static String effects(ServerPlayer player) {
        // Each effect is written as name:duration:amplifier, for example wither:200:0, joined by
        // spaces. Gives an empty string when the player has no effects.
        return player.m_21220_().stream().map(e -> e.effect + ":" + e.duration + ":" + e.amplifier)
                .collect(Collectors.joining(" "));
    }
}
