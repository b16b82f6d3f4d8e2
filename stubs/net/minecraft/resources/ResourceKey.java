package net.minecraft.resources;

/** Stand-in for the game's ResourceKey; the game keeps one shared instance per key. */
public record ResourceKey<T>(ResourceLocation location) {
    @Override
    public String toString() {
        return location.toString();
    }
}
