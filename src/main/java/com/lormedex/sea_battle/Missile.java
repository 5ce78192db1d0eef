/*
 * Torpedo or shell that travels in depth, then shows a short explosion after a hit. update moves y
 * by speed per second until the shot passes depth 30720. A collision switches it to the explosion
 * phase, which lasts 1000 ms. onCollide does the scoring, and onTick decrements PlayerState's
 * in-flight torpedo count for the player's shots.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.MathUtil;
import com.lormedex.game_engine.gui.Sprite;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.game_engine.render.RenderEntry;

final class Missile extends Actor {

	private int speed;

	public int shooter;

	private boolean inFlight = true;

	private long elapsedMs = 0;

	protected GameEngine game;

	/**
	 * @param engine owning game
	 * @param x start position
	 * @param y start distance
	 * @param vy speed away from the player
	 * @param shooter 0 for the player's torpedo, 1 for a ship's
	 */
	public Missile(GameEngine engine, int x, int y, int vy, int shooter) {
		this.shooter = shooter;
		game = engine;
		elevation = 0;
		this.x = x;
		this.y = y;
		speed = vy;
		// The collision half-size always comes from frame 20, whatever frame is drawn later.
		Sprite gfx = game.resources.getGui((short)20);
		halfWidth = gfx.regionWidth / 2;
		halfHeight = gfx.regionHeight / 2;
		
		// The launch sound uses priority 0, so on SoundPlayerNokia it cannot interrupt a sound
		// started at priority 0 or above.
		game.sound.play(game.resources.getSound((short)0), 0);
	}
	
	public final long getPoints() { return 30; }
	
	public final void update(long dt) {
		if (isDead()) return;
		
		if (inFlight) {
			// With speed 3000 and dt 50 the shot moves 150 units; starting at 1280, it reaches the
			// 30720 limit after about 9.8 s.
			y = (int)(y + speed * dt / 1000);
			// Passing below zero mirrors the shot: depth and speed flip sign and x moves by 32768.
			if (y < 0) { y = -y; speed = -speed; x = MathUtil.unsignedShort(x + Short.MAX_VALUE + 1); }  

			if (y > 30 * 1024) { markDead(); return; }
		}
		else {
			elapsedMs += dt;
			if (elapsedMs > 1000) markDead();
		}
	}
	
	public final void renderTo(RenderContext context, RenderEntry entry) {
		if (inFlight) {
			int frame = 20;
			// Frames 20 and up show a receding shot and 24 and up an approaching one, moving to a
			// later frame as depth passes 7680 and then 15360.
			if (speed >= 0) {
				if (y > 30 * 256) frame = 21;  
				if (y > 60 * 256) frame = 22;  
				if (y > 240 * 256) frame = 23;  
			} else {
				frame = 24;
				if (y > 30 * 256) frame = 25;  
				if (y > 60 * 256) frame = 26;  
				if (y > 240 * 256) frame = 27;  
			}
			
			final Sprite gfx = game.resources.getGui((short)frame);
			gfx.draw(context.graphics, 
					context.width / 2 + (entry.xPos - gfx.regionWidth / 2),
					context.height / 2 - (entry.yPos + gfx.regionHeight / 2) + context.layer);
		}
		else {
			// The explosion frames 28, 29 and 30 each cover about a third of its 1000 ms.
			int frame = 28;
			if (elapsedMs > 333) frame = 29;
			if (elapsedMs > 666) frame = 30;

			final Sprite gfx = game.resources.getGui((short)frame);
			// The explosion stands on the entry point, its full height above it, while the flying
			// shot is centred on it.
			gfx.draw(context.graphics, 
					context.width / 2 + (entry.xPos - gfx.regionWidth / 2),
					context.height / 2 - (entry.yPos + gfx.regionHeight) + context.layer);
		}
	}
	
	/**
	 * Only a flying shot does damage; the explosion deals none to whatever it touches.
	 */
	public final long getDamage() { return inFlight ? 1 : 0; }

	public final void onCollide(Actor obj) {
		// Only the first collision counts; later ones during the explosion are ignored.
		if (!inFlight) return;
		
		PlayerState s = (PlayerState)game.stage.world;
		// Score grows by obj.getDamage() * 30: another flying Missile adds 30, an exploding one
		// adds 0.
		s.score += obj.getDamage() * getPoints();
		
		inFlight = false;
		elapsedMs = 0;
		
	}
	
	public final void onTick() {
		PlayerState s = (PlayerState)game.stage.world;
		if (shooter == 0) s.torpedoesInFlight--;
	}

}
