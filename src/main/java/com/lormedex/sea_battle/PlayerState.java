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

	public int shots;
	
	public long shipsSunk;
	
	public long remainingSpawns;
	
	/* accumulates used delay */
	public long cooldown;
	
	public long spawned;
	
	public long score;
	
	/**
	 * MS
	 */
	public long lastHitTime = 0;

	public int[] perShipHits = new int[4];
	
	public int heat;
	
	private void resetScores() {
		score = 0;
		shipsSunk = 0;
		remainingSpawns = 1;
		spawned = 0;
		for (int i = 0; i < perShipHits.length; i++)
			perShipHits[i] = 0;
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
		
		remainingSpawns = ((Mission)params).torpedoCount;
		cooldown = 0;
		shots = 5;
		heat = 0;
	}

	public final boolean tryHit(Actor obj) { 
		if (obj.getY() > 20 * 64) return false;
		if (heat >= 256) return false;
		obj.markDead();
		shots--;
		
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
		camera.focusDepth = 6400 * (128 - heat) / 128;

		if (input.keys[4].pressed && cooldown != 0) input.keys[4].pressed = false;
		
		if (input.keys[4].pressed && cooldown == 0 && heat == 0) {
			input.keys[4].pressed = false;
			cooldown = 2000;
			
			// aiming spread grows as shots are used up
			final int whiteArea = 1280 * (5 - shots) / 5;   
			
			int x = getCamera().focus + MathUtil.randomRange(-(whiteArea / 2), whiteArea / 2);
			final Actor obj = new Missile(engine, x, 1280, 3000, 0);
			engine.stage.layers[1].add(obj);
			spawned++;
			remainingSpawns--;
		}
		
		if (cooldown < dt) cooldown = 0;  
		else if (remainingSpawns != 0) cooldown -= dt;
	}
	
}
