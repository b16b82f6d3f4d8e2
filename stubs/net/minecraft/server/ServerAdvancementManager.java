package net.minecraft.server;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

/** Stand-in for the game's ServerAdvancementManager: reads data/<ns>/advancements/<path>.json. */
public class ServerAdvancementManager {
    /** getAdvancement: null when the server has none with that id */
    public Advancement m_136041_(ResourceLocation id) {
        JsonObject json = GsonHelper.read("data/" + id.namespace() + "/advancements/" + id.path() + ".json");
        return json == null ? null : new Advancement(id, json.getAsJsonObject("criteria").keySet());
    }
}
