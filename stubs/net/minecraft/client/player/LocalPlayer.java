package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.GsonHelper;

/**
 * Stand-in for the client's local player: keeps the sounds it played. As in the game, a sound
 * that assets/<ns>/sounds.json doesn't define is not played.
 */
public class LocalPlayer {
    public final List<ResourceLocation> sounds = new ArrayList<>();

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        ResourceLocation id = sound.location();
        JsonObject defined = GsonHelper.read("assets/" + id.namespace() + "/sounds.json");
        if (defined != null && defined.has(id.path())) {
            sounds.add(id);
        }
    }
}
