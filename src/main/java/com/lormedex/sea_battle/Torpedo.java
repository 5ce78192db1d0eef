/*
 * A ship actor whose stats come from a ShipType. It moves by its velocity, is held at y 10240 or
 * more, and while at that line launches a Missile into stage layer 1 every spec.reloadMs until its
 * shells run out. onCollide removes hit points, and reaching zero scores the ship once into
 * PlayerState, plays a sound and starts a 3000 ms sinking phase. During that phase renderTo
 * shrinks the sprite, and then update marks the actor dead.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.gui.Sprite;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.game_engine.render.RenderEntry;

public final class Torpedo extends Actor {
    protected GameEngine game;

    public int velX;

    public int velY;

    private short hitPoints;

    /**
     * Milliseconds since sinking began; it stays 0 while the ship is afloat.
     */
    private long elapsed;

    private short shotsLeft;

    private long reloadTimer;

    /**
     * True until the ship has been scored, so the scoring block runs once.
     */
    private boolean pending;

    private ShipType spec;

    public Torpedo(GameEngine g, int aX, int vX, int aY, int vY, ShipType shipType) {
        this.elapsed = 0L;
        this.pending = true;
        this.game = g;
        this.x = aX;
        this.y = aY;
        this.elevation = 0;
        Sprite gfx = this.game.resources.getGui((short) 11);
        this.halfWidth = gfx.regionWidth / 2;
        this.halfHeight = gfx.regionHeight / 2;
        this.velX = vX;
        this.velY = vY;
        this.spec = shipType;
        this.hitPoints = this.spec.hitPoints;
        this.shotsLeft = this.spec.shells;
        this.reloadTimer = this.spec.reloadMs;
    }

    /**
     * Returns the full value spec.points × spec.hitPoints, not the remaining hit points, so 50 and
     * 4 give 200. It is zero only while afloat with a nonzero elapsed.
     */
    public final long getPoints() {
        if (this.hitPoints > 0 && this.elapsed != 0L) return 0L;
        return this.spec.points * this.spec.hitPoints;
    }

    public final void update(long delta) {
        if (this.hitPoints > 0) {
            // Velocities are in units per second: velX 500 over a 40 ms frame moves 20 units.
            this.x = (int) (this.x + this.velX * delta / 1000L);
            this.y = (int) (this.y + this.velY * delta / 1000L);
            this.y = Math.max(this.y, 10240);
            // Counts reloadTimer down without letting it fall below 0.
            if (this.reloadTimer < delta) this.reloadTimer = 0L; else this.reloadTimer -= delta;
            if (this.shotsLeft > 0 && this.reloadTimer == 0L && this.y <= 10240) {
                this.reloadTimer = this.spec.reloadMs;
                // The missile starts 2 * hitDepth above the ship's y with speed -1500.
                this.game.stage.layers[1].add(new Missile(this.game, this.x, this.y - 2 * this.hitDepth, -1500, 1));
                --this.shotsLeft;
            }
        } else {
            this.elapsed += delta;
            if (this.elapsed >= 3000L) this.markDead();
        }
    }

    public final void renderTo(RenderContext context, RenderEntry entry) {
        short frame = this.velX >= 0 ? this.spec.guiRight : this.spec.guiLeft;
        Sprite gfx = this.game.resources.getGui(frame);
        if (this.hitPoints > 0) {
            gfx.drawOffset(context.graphics, 0, 0, gfx.regionWidth, gfx.regionHeight, context.width / 2 + (entry.xPos - gfx.regionWidth / 2), context.height / 2 - (entry.yPos + gfx.regionHeight) + context.layer);
        } else {
            // Sinking draws only the top part of the sprite, and its height shrinks linearly over
            // 3000 ms, to half at 1500 ms. The bottom edge stays on the same line.
            gfx.drawOffset(context.graphics, 0, 0, gfx.regionWidth, (int) (gfx.regionHeight * (3000L - this.elapsed) / 3000L), context.width / 2 + (entry.xPos - gfx.regionWidth / 2), context.height / 2 - (int) (entry.yPos + gfx.regionHeight * (3000L - this.elapsed) / 3000L) + context.layer);
        }
    }

    public final void onCollide(Actor obj) {
        // Only damaging hits count. If spec.hitPoints is 0, the first collision of any kind scores
        // the ship. The score gain is getPoints() times the hit's damage.
        if (this.hitPoints >= 0 && obj.getDamage() > 0L) --this.hitPoints;
        if (this.hitPoints == 0 && this.pending) {
            this.pending = false;
            PlayerState player = (PlayerState) this.game.stage.world;
            player.score += this.getPoints() * obj.getDamage();
            player.sunkByType[this.spec.typeIndex]++;
            ++player.shipsSunk;
            this.elapsed = 0L;
            this.game.sound.play(this.game.resources.getSound((short) 1), 0);
        }
    }
}
