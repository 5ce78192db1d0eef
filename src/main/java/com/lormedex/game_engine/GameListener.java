/*
 * Callbacks the engine calls on its current state for lifecycle, drawing, keys and events.
 */
package com.lormedex.game_engine;

public interface GameListener {
    // lifecycle

    void reset();

    void onPause();
    // drawing

    void render(com.lormedex.game_engine.render.RenderContext ctx);
    // events processing

    void handleKey(int keyCode);

    void onEvent(short id);
}
