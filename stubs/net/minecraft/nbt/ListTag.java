package net.minecraft.nbt;

import java.util.ArrayList;

/** Stand-in for the game's ListTag: a list of tags. */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }

    @Override
    public byte getId() {
        return 9;
    }

    /** getString: "" when the element is not a string */
    public String m_128778_(int index) {
        return get(index) instanceof StringTag string ? string.value() : "";
    }
}
