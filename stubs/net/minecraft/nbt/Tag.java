package net.minecraft.nbt;

/** Stand-in for the game's NBT tag. */
public interface Tag {
    /** copy: a deep copy */
    Tag m_6426_();

    /** The tag's type number: 3 int, 4 long, 8 string, 9 list, 10 compound. */
    byte getId();
}
