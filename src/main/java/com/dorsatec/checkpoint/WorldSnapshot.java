package com.dorsatec.checkpoint;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block states and block-entity data in a cube around a centre. restore places only the blocks
 * whose state differs, and loads all saved block-entity data.
 */
public class WorldSnapshot {
    public final BlockPos center;
    public final int radius;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, CompoundTag> blockEntities = new HashMap<>();

    public WorldSnapshot(Level level, BlockPos center, int radius) {
        this.center = center;
        this.radius = radius;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    blocks.put(pos, state);
                    if (!state.m_60795_()) {
                        BlockEntity be = level.m_7702_(pos);
                        if (be != null) {
                            blockEntities.put(pos, be.m_187480_());
                        }
                    }
                }
            }
        }
    }

    public int restore(Level level) {
        int count = 0;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState current = level.m_8055_(pos);
            // Block states are shared instances, so != detects a different state.
            if (current != entry.getValue()) {
                // Flags 3 = 1 | 2: update neighbours and send the change to clients.
                level.m_7731_(pos, entry.getValue(), 3);
                count++;
            }
            // Saved block-entity data goes back even where the state matches, so a chest that was
            // filled after the checkpoint is emptied again.
            if (blockEntities.containsKey(pos)) {
                BlockEntity be = level.m_7702_(pos);
                if (be != null) {
                    // The saved data is loaded only after any placement, into the block entity
                    // that stands there now.
                    be.m_142466_(blockEntities.get(pos));
                }
            }
        }
        return count;
    }
}
