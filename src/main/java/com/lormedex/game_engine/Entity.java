package com.lormedex.game_engine;

/**
 * Base class for game objects identified by an index.
 */
public abstract class Entity {

    public int index;

    /**
     * Subclasses must pass their index, as there is no default constructor.
     */
    protected Entity(int idx) {
        this.index = idx;
    }
}
