package net.minecraft.core;

/** Stand-in for the game's BlockPos: a block position, equal by value. */
public record BlockPos(int x, int y, int z) {
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }
}
