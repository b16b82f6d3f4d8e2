package net.minecraft.server;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's PlayerAdvancements: the criteria granted to one player. */
public class PlayerAdvancements {
    /** The advancements whose criteria are all granted, in the order they were completed. */
    public final Set<ResourceLocation> done = new LinkedHashSet<>();
    private final Set<String> granted = new HashSet<>();

    /** award: grants only a criterion that the advancement names */
    public boolean m_135988_(Advancement advancement, String criterion) {
        if (!advancement.criteria().contains(criterion) || !granted.add(advancement.id() + " " + criterion)) {
            return false;
        }
        if (advancement.criteria().stream().allMatch(c -> granted.contains(advancement.id() + " " + c))) {
            done.add(advancement.id());
        }
        return true;
    }
}
