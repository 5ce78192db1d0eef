/*
 * Holds the fixed sprite ids and adjustable combat numbers for one class of enemy ship. spawn
 * creates a Torpedo that keeps a reference to this type.
 */
package com.lormedex.sea_battle;

public final class ShipType {
    public final short typeIndex;
    public final short guiRight;
    public final short guiLeft;
    public short points = 10;
    public short shells = 0;
    public long reloadMs = 3000;
    public short minSpeed = 500;
    public short maxSpeed = 1000;
    public short minApproachSpeed = 50;
    public short maxApproachSpeed = 100;
    public short hitPoints = 1;

    protected ShipType(short typeIndex, short guiRight, short guiLeft) {
        this.typeIndex = typeIndex;
        this.guiRight = guiRight;
        this.guiLeft = guiLeft;
    }

    /**
     * Each call creates a new Torpedo from the given position and velocity.
     */
    public final Torpedo spawn(com.lormedex.game_engine.GameEngine engine,
                               int x, int velX, int y, int velY) {
        return new Torpedo(engine, x, velX, y, velY, this);
    }
}
