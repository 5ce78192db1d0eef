/*
 * Holds actors in an array sized by ensureCapacity, which must be called before add can store
 * anything.
 */
package com.lormedex.game_engine;

/**
 * Fixed-capacity list of actors; removal moves the last item into the gap.
 */
public final class ObjectPool {

    private int count = 0;
    private int capacity = 0;
    private Actor[] items = null;

    public final void clear() {
        count = 0;
    }

    /**
     * Growing the pool replaces the array and empties it; an equal or smaller request keeps the
     * contents.
     */
    public final void ensureCapacity(int cap) {
        if (capacity < cap) {
            items = new Actor[cap];
            capacity = cap;
            count = 0;
        }
    }

    public final int size() {
        return count;
    }

    public final void add(Actor item) {
        // Items added once the pool is full are dropped silently.
        if (count < capacity) {
            items[count++] = item;
        }
    }

    public final void removeAt(int idx) {
        // Order is not kept: removing index 1 from [a,b,c] moves c into that slot, which gives
        // [a,c].
        if (--count != 0) {
            items[idx] = items[count];
        }
    }

    public final Actor get(int idx) {
        return items[idx];
    }
}
