package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

/** Stand-in for the game's Inventory: the item ids the player holds. */
public class Inventory {
    public final List<String> items = new ArrayList<>();

    /** save: appends the items to the list and returns it */
    public ListTag m_36026_(ListTag list) {
        items.forEach(item -> list.add(StringTag.m_129297_(item)));
        return list;
    }

    /** load: replaces the items with the list's */
    public void m_36035_(ListTag list) {
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.m_128778_(i));
        }
    }
}
