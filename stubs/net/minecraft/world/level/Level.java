package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for the game's Level: its clocks, game rules, block states (air where nothing was set)
 * and block entities, as plain fields and maps.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD =
            new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER =
            new ResourceKey<>(new ResourceLocation("minecraft", "the_nether"));

    public long gameTime;
    public long dayTime;
    private final ResourceKey<Level> dimension;
    private final GameRules gameRules;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected Level(ResourceKey<Level> dimension, GameRules gameRules) {
        this.dimension = dimension;
        this.gameRules = gameRules;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    /** isClientSide: the stand-in has server levels only */
    public boolean m_5776_() {
        return false;
    }

    public abstract List<? extends Player> m_6907_();

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlock: a state that has a block entity gets a new, empty one */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        blockEntities.remove(pos);
        if (state.hasBlockEntity) {
            blockEntities.put(pos, new BlockEntity());
        }
        return true;
    }
}
