package com.lormedex.sea_battle;

public final class ShipType {
    public final short maxHitPoints;
    public final short speed;
    public final short damage;
    public short ammo = 10;
    public short turnRate = 0;
    public long reloadMs = 3000;
    public short minDistance = 500;
    public short maxDistance = 1000;
    public short step = 50;
    public short range = 100;
    public short level = 1;

    protected ShipType(short maxHitPoints, short speed, short damage) {
        this.maxHitPoints = maxHitPoints;
        this.speed = speed;
        this.damage = damage;
    }

    public final Torpedo spawn(com.lormedex.game_engine.GameEngine engine,
                               int x, int y, int angleX1024, int velocity) {
        return new Torpedo(engine, x, y, angleX1024, velocity, this);
    }
}
