package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's MobEffect: an effect type with its registry id. */
public class MobEffect {
    static final Map<Integer, MobEffect> BY_ID = new HashMap<>();
    final int id;
    private final String name;

    MobEffect(int id, String name) {
        this.id = id;
        this.name = name;
        BY_ID.put(id, this);
    }

    @Override
    public String toString() {
        return name;
    }
}
