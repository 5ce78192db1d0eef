/*
 * Base for a play scene that holds actors in layered object pools. step first lets the world
 * update from input, then resolveCollisions tests each pair of actors across all layers, updates
 * each actor, removes dead ones and adds the step time to elapsed. layers and world must be set
 * before step or onReset is used, and subclasses report an outcome through getResult.
 */
package com.lormedex.game_engine.render;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.Entity;
import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.InputManager;
import com.lormedex.game_engine.ObjectPool;
import com.lormedex.game_engine.World;

public abstract class Scene {
    protected GameEngine engine;
    // object layers in screen
    public ObjectPool[] layers;
    // elapsed time
    private long elapsed;
    public Entity collisions;
    public World world;

    public Scene(GameEngine engine) {
        this.engine = engine;
    }

    /**
     * Empties every layer and restarts the elapsed time; the mission and level arguments are not
     * read here.
     */
    public void onReset(int missionId, int levelInProgress) {
        elapsed = 0;
        // clear all layers
        for (int i = 0; i < layers.length; i++)
            layers[i].clear();
    }

    public final long getElapsed() {return elapsed;}
    /**
     * The camera comes from the world, so world must be set first.
     */
    public final ScaleMapper getCamera() {return world.getCamera();}

    public abstract int getResult();

    // execute a step
    public final void step(InputManager input, long time) {
        // update game according to input
        updateWorld(input, time);
        // resolve collisions, update and remove objects
        resolveCollisions(time);
    }

    // update game state according to input
    protected final void updateWorld(InputManager input,
        long time
    ) {world.update(input, time);}

    // detect collisions, update objects and remove dead ones
    protected final void resolveCollisions(long time) {
        int layerEnd = layers.length - 1, layerStart = 0;
        ScaleMapper camera = getCamera();

        // entity collision detection
        for (int i = layerStart; i <= layerEnd; i++) {
            ObjectPool layer = layers[i];
            for (int b = 0; b < layer.size(); b++) {
                Actor item1 = layer.get(b);

                // Each pair is visited once: within the same layer the inner scan starts after b,
                // and in later layers it starts at 0. Example: with layers of 2 and 1 actors, the
                // pairs are (0,1), (0,L1-0) and (1,L1-0).
                for (int j = i; j <= layerEnd; j++) {
                    ObjectPool actors = layers[j];
                    int bound = (j == i) ? b + 1 : 0;
                    for (int e = bound; e < actors.size(); e++) {
                        Actor item2 = actors.get(e);

                        // compute screen distances
                        int dx = Math.abs(camera.scaledDistance(item1.getX()) -
                            camera.scaledDistance(item2.getX()));
                        // The x distance is compared in scaled camera units while y is compared
                        // raw, and a hit needs overlap on both axes.
                        int dy = Math.abs(item1.getY() - item2.getY());

                        // check bounding box collision
                        if (dy < item1.getHitDepth() + item2.getHitDepth() &&
                            dx < item1.getHalfWidth() + item2.getHalfWidth()) {

                            // Both actors are notified, so each hit is reported to each side.
                            item1.onCollide(item2);
                            item2.onCollide(item1);
                        }
                    }
                }
            }
        }

        // update objects
        for (int i = 0; i < layers.length; i++) {
            ObjectPool layer = layers[i];

            // Updates run after all collision callbacks for the step.
            for (int b = 0; b < layer.size(); b++)
                layer.get(b).update(time);
        }

        // remove dead objects
        for (int i = 0; i < layers.length; i++) {
            ObjectPool layer = layers[i];

            // b is not advanced after removeAt, so the same index is examined again, and the loop
            // ends through size().
            for (int b = 0; b < layer.size();) {
                Actor item1 = layer.get(b);

                if (item1.isDead()) {
                    // onTick is called on a dead actor just before it leaves its layer.
                    item1.onTick();
                    layer.removeAt(b);
                } else b++;
            }
        }

        // elapsed grows by the step time once per step, after removal.
        elapsed += time;
    }
}
