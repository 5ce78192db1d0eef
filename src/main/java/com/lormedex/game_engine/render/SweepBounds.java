/*
 * Mutable pair of depth bounds plus x and y direction bytes; SceneRenderer moves min and max
 * through the sorted depths while drawing.
 */
package com.lormedex.game_engine.render;

public final class SweepBounds {
    public int min, max;
    public byte dirX, dirY;

    public SweepBounds(byte dirX, byte dirY, int min, int max) {
        this.min = min;
        this.max = max;
        this.dirX = dirX;
        this.dirY = dirY;
    }
}
