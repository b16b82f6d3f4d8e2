package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Stand-in for the game's GameRules: rules registered by key with a default, valued per server. */
public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new HashMap<>();
    private final Map<Key<?>, Object> values = new HashMap<>();

    public static <T> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        TYPES.put(key, type);
        return key;
    }

    /** The rule's value, at its default until the host sets it. */
    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) {
        return (T) values.computeIfAbsent(key, k -> TYPES.get(k).factory().get());
    }

    public int m_46215_(Key<IntegerValue> key) {
        return getRule(key).value;
    }

    public enum Category { PLAYER }

    public record Key<T>(String id) {
    }

    public record Type<T>(Supplier<T> factory) {
    }

    public static class IntegerValue {
        public int value;

        private IntegerValue(int value) {
            this.value = value;
        }

        /** create, with a default */
        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }
    }
}
