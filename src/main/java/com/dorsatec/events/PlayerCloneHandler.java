package com.dorsatec.events;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * When the game replaces a player's entity (a respawn, the way back from the End), the new entity
 * starts with empty persistent data. The death counter, the unique causes and the last punishment
 * day are carried over to it.
 */
public class PlayerCloneHandler {

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Same merge as the checkpoint restore in CheckpointManager.
        event.getEntity().getPersistentData().m_128391_(event.getOriginal().getPersistentData());
    }
}
