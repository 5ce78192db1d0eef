/*
 * Base game object holding position, elevation, half extents and hit depth, with hooks that
 * subclasses override and that do nothing here.
 */
package com.lormedex.game_engine;

/**
 * Base class for game objects; a negative y marks the object as dead.
 */
public class Actor {

    protected int x = 0;
    protected int y = 0;
    protected int elevation = 0;
    protected int halfWidth = 0;
    protected int halfHeight = 0;

    protected int hitDepth = 640;

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getHalfWidth() {
        return halfWidth;
    }

    public final int getHitDepth() {
        return hitDepth;
    }

    public long getDamage() {
        return 0;
    }

    public final void fillRenderInfo(com.lormedex.game_engine.render.ScaleMapper camera,
            com.lormedex.game_engine.render.RenderEntry res) {
        res.body = this;
        // The camera scales x, screen y is derived from elevation and y together, and the raw y
        // doubles as the sort depth.
        res.xPos = camera.scaledDistance(x);
        res.yPos = camera.computeRatio(elevation, y);
        res.depth = y;
        res.extent = halfWidth;
    }

    public void renderTo(com.lormedex.game_engine.render.RenderContext ctx,
            com.lormedex.game_engine.render.RenderEntry res) {
    }

    public final void markDead() {
        // isDead accepts any negative y, so -1 is enough; the actor's real y is overwritten.
        y = -1;
    }

    public final boolean isDead() {
        if (y < 0) {
            return true;
        }
        return false;
    }

    public void update(long dt) {
    }

    public void onCollide(Actor actor) {
    }

    public void onTick() {
    }
}
