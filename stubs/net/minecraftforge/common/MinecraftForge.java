package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge's MinecraftForge: the bus of the game's events. */
public class MinecraftForge {
    public static final IEventBus EVENT_BUS = IEventBus.create();
}
