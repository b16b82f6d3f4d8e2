package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for the game's BlockEntity: its saved data as one tag. */
public class BlockEntity {
    private CompoundTag data = new CompoundTag();

    public CompoundTag m_187480_() {
        return data.m_6426_();
    }

    public void m_142466_(CompoundTag tag) {
        data = tag.m_6426_();
    }
}
