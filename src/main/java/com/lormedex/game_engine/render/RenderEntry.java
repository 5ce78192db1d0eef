package com.lormedex.game_engine.render;

import com.lormedex.game_engine.Actor;

// describes a rendering entry
public final class RenderEntry {
    // entry object
    public Actor body;
    // depth is used for sorting
    public int xPos, yPos, depth, extent;
}
