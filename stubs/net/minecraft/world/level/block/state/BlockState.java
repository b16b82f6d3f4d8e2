package net.minecraft.world.level.block.state;

/** Stand-in for the game's BlockState: one shared instance per state. */
public class BlockState {
    public static final BlockState AIR = new BlockState("air", false);
    public final String name;
    public final boolean hasBlockEntity;

    public BlockState(String name, boolean hasBlockEntity) {
        this.name = name;
        this.hasBlockEntity = hasBlockEntity;
    }

    /**
     * Only the AIR instance counts as air here, unlike the game, where cave air and void air are
     * air too.
     */
    public boolean m_60795_() {
        return this == AIR;
    }

    @Override
    public String toString() {
        return name;
    }
}
