package net.minecraft.resources;

/** Stand-in for the game's ResourceLocation: a namespaced id, equal by value. */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
