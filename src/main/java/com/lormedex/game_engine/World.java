/*
 * Base scene that holds the engine and a camera; onStart resets the camera, and subclasses
 * implement update to advance the world from input and elapsed time.
 */
package com.lormedex.game_engine;

public abstract class World {

    protected GameEngine engine;
    protected com.lormedex.game_engine.render.ScaleMapper camera = new com.lormedex.game_engine.render.ScaleMapper();

    public World(GameEngine engine) {
        this.engine = engine;
    }

    public final com.lormedex.game_engine.render.ScaleMapper getCamera() {
        return camera;
    }

    public void onStart(Entity main) {
        camera.reset();
    }

    public abstract void update(InputManager input, long dt);
}
