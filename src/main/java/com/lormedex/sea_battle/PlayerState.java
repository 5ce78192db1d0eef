/*
 * Holds the player's per-battle state and runs the player's side of each update: taking hits from
 * layer-1 missiles, steering the camera, firing torpedoes and counting down the reload. onStart
 * resets the counters and keeps the saved score unless params.index is 1. It then sets torpedoes
 * from the Mission and hull to 5. BattleScene.getResult reads shipsSunk, torpedoes,
 * torpedoesInFlight and hull to end the battle.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.Entity;
import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.InputManager;
import com.lormedex.game_engine.MathUtil;
import com.lormedex.game_engine.ObjectPool;
import com.lormedex.game_engine.World;

public final class PlayerState extends World {

	public PlayerState(GameEngine owner) {
		super(owner);
	}

	public int hull;
	
	public long shipsSunk;
	
	public long torpedoes;
	
	/* time left to reload, ms */
	public long cooldown;
	
	public long torpedoesInFlight;
	
	public long score;
	
	/**
	 * MS
	 */
	public long lastHitTime = 0;

	public int[] sunkByType = new int[4];
	
	public int heat;
	
	private void resetScores() {
		score = 0;
		shipsSunk = 0;
		torpedoes = 1;
		torpedoesInFlight = 0;
		for (int i = 0; i < sunkByType.length; i++)
			sunkByType[i] = 0;
	}
	
	public final void onStart(Entity params) {
		super.onStart(params);
		
		if (params.index == 1) {
			resetScores();
		}
		else {
			resetScores();
			score = SaveManager.loadInt("Score");
		}
		
		// Replaces the count of 1 set by resetScores.
		torpedoes = ((Mission)params).torpedoCount;
		cooldown = 0;
		hull = 5;
		heat = 0;
	}

	public final boolean tryHit(Actor obj) { 
		// Anything deeper than 1280 is ignored, and so is any hit while heat is 256 or more;
		// otherwise the actor is marked dead, one hull point is lost and a 300 ms vibration at
		// intensity 25 plays.
		if (obj.getY() > 20 * 64) return false;
		if (heat >= 256) return false;
		obj.markDead();
		hull--;
		
		lastHitTime = System.currentTimeMillis();
		
		engine.sound.play(engine.resources.getSound((short)0), 0);
		engine.vibra.vibrate(50 / 2, 300);

		return true;
	}
	
	public final void update(InputManager input, long dt) {
		final ObjectPool objects = engine.stage.layers[1];
		
		for (int i = 0; i < objects.size(); i++) {
			final Actor obj = objects.get(i);
			if (tryHit(obj)) continue;
		}
		
		if (input.keys[0].pressed)
			camera.focus = MathUtil.unsignedShort((int)(camera.focus - 6400L * dt / 1000L));
		if (input.keys[1].pressed)
			camera.focus = MathUtil.unsignedShort((int)(camera.focus + 6400L * dt / 1000L));
		// Depth of focus shrinks with heat: 6400 at heat 0, 3200 at heat 64.
		camera.focusDepth = 6400 * (128 - heat) / 128;

		// Fire pressed during reload is consumed, so it does not fire by itself when the reload
		// ends.
		if (input.keys[4].pressed && cooldown != 0) input.keys[4].pressed = false;
		
		if (input.keys[4].pressed && cooldown == 0 && heat == 0) {
			input.keys[4].pressed = false;
			cooldown = 2000;
			
			// aiming spread grows as the hull is damaged
			final int spread = 1280 * (5 - hull) / 5;   
			
			int x = getCamera().focus + MathUtil.randomRange(-(spread / 2), spread / 2);
			final Actor obj = new Missile(engine, x, 1280, 3000, 0);
			engine.stage.layers[1].add(obj);
			torpedoesInFlight++;
			torpedoes--;
		}
		
		// The reload counts down only while torpedoes remain, and a remainder below dt is cleared
		// to 0.
		if (cooldown < dt) cooldown = 0;  
		else if (torpedoes != 0) cooldown -= dt;
	}
	
}
