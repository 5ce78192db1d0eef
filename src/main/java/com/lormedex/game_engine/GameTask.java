/*
 * Base state that is also a TimerTask: reset clears every key and asks for a canvas redraw, while
 * the other callbacks and run do nothing until they are overridden.
 */
package com.lormedex.game_engine;

import java.util.TimerTask;

/**
 * Default, mostly empty implementation of a game state.
 */
public class GameTask extends TimerTask implements GameListener {

    protected GameEngine engine;

    public GameTask(GameEngine engine) {
        this.engine = engine;
    }

    public void reset() {
        engine.input.resetKeys();
        engine.canvas.requestRedraw();
    }

    public void onPause() {
    }

    public void render(com.lormedex.game_engine.render.RenderContext ctx) {
    }

    public void handleKey(int keyCode) {
    }

    public void onEvent(short eventId) {
    }

    public void run() {
    }
}
