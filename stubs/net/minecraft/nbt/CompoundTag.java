package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's CompoundTag: named tags. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override
    public byte getId() {
        return 10;
    }

    /** merge: nested compounds merge, other tags replace with a copy */
    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((key, tag) -> {
            if (tag instanceof CompoundTag compound && tags.get(key) instanceof CompoundTag own) {
                own.m_128391_(compound);
            } else {
                tags.put(key, tag.m_6426_());
            }
        });
        return this;
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new NumericTag(value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new NumericTag(value));
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** getInt: 0 when absent */
    public int m_128451_(String key) {
        return tags.get(key) instanceof NumericTag number ? number.value().intValue() : 0;
    }

    /** getLong: 0 when absent */
    public long m_128454_(String key) {
        return tags.get(key) instanceof NumericTag number ? number.value().longValue() : 0L;
    }

    /** getList: a new empty list when absent or holding another type */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type)
                ? list : new ListTag();
    }

    /**
     * One private type holds both int and long values here, with id 3 or 4 chosen by the boxed
     * value. The game uses separate IntTag and LongTag classes.
     */
    private record NumericTag(Number value) implements Tag {
        @Override
        public NumericTag m_6426_() {
            return this;
        }

        @Override
        public byte getId() {
            return (byte) (value instanceof Integer ? 3 : 4);
        }
    }
}
