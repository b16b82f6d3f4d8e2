package com.dorsatec;

import com.dorsatec.checkpoint.CheckpointManager;
import com.dorsatec.events.ChatEventHandler;
import com.dorsatec.events.DeathEventHandler;
import com.dorsatec.events.PlayerCloneHandler;
import com.dorsatec.network.ModNetwork;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * MOD_ID prefixes the game rule name and the advancement, sound and channel IDs, so changing it
 * renames all of them.
 */
@Mod(DorsaTecMod.MOD_ID)
public class DorsaTecMod {
    public static final String MOD_ID = "dorsatec";

    // Game rule – интервал чекпоинтов в секундах (отрицательное = отключено, 0 = при каждой попытке)
    public static final GameRules.Key<GameRules.IntegerValue> CHECKPOINT_INTERVAL =
            GameRules.m_46189_(
                    MOD_ID + ":checkpointInterval",
                    GameRules.Category.PLAYER,
                    GameRules.IntegerValue.m_46312_(300) // по умолчанию 5 минут
            );

    /**
     * Game-event handlers go on the Forge bus as soon as the mod is constructed. Network and
     * checkpoint setup wait for common setup on the mod bus.
     */
    public DorsaTecMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(new DeathEventHandler());
        MinecraftForge.EVENT_BUS.register(new ChatEventHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerCloneHandler());
    }

    /**
     * Runs once at common setup. The network is registered before the checkpoint manager is
     * initialised.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        ModNetwork.register();
        CheckpointManager.init();
    }
}
