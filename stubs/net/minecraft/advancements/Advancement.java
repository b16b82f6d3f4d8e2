package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's Advancement: its id and the names of its criteria. */
public record Advancement(ResourceLocation id, Set<String> criteria) {
}
