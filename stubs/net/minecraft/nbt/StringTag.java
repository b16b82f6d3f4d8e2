package net.minecraft.nbt;

/** Stand-in for the game's StringTag. */
public record StringTag(String value) implements Tag {
    /**
     * This stub accepts null, unlike the game's StringTag, which rejects it.
     */
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public StringTag m_6426_() {
        return this;
    }

    @Override
    public byte getId() {
        return 8;
    }
}
