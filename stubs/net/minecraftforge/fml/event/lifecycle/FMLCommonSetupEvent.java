package net.minecraftforge.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Stand-in for Forge's common setup event, posted once on the mod bus. */
public class FMLCommonSetupEvent extends Event {
}
