/*
 * Sets up one battle: the player's world, four object layers, and the mission's enemy ships and
 * islands. It also reports whether the battle is won, lost or still running. onReset loads ship
 * stats scaled by mission, fetches the Mission into collisions, starts the PlayerState, then
 * spawns actors, and getResult relies on the collisions it sets. Layer 0 holds ships, layer 1
 * missiles (PlayerState adds torpedoes there), layer 2 islands.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.MathUtil;
import com.lormedex.game_engine.ObjectPool;
import com.lormedex.game_engine.render.Scene;

final class BattleScene extends Scene {
	public int islandCount = 5;

	public int maxMissiles = 10;

	public BattleScene(GameEngine owner) {
		super(owner);
		world = new PlayerState(engine);
		layers = new ObjectPool[4];
		for (int i = 0; i < layers.length; i++)
			layers[i] = new ObjectPool();
	}
	
	public ShipType[] enemies = new ShipType[4];

	public final void onReset(int missionId, int levelInProgress) {
		super.onReset(missionId, levelInProgress);

		initEnemyTypes(missionId);
		
		collisions = Mission.getMission(missionId);
		islandCount = ((Mission)collisions).islandCount;
		world.onStart(collisions);
		
		world.getCamera().scaleDivisor = 4;
		layers[1].ensureCapacity(maxMissiles);
		layers[0].ensureCapacity(((Mission)collisions).shipCount);
		layers[2].ensureCapacity(islandCount);
		
		// i: ships placed, j: row, k: static sprites placed
		int type = 0;
		int i = 0, j = 0, k = 0;
		// All islands go on one shared row once half the ships are placed, and j advances only
		// after the last island. With 6 ships and 5 islands, ships sit on rows 0 to 2, islands on
		// row 3 and ships on rows 4 to 6. type also advances for islands, so ship types after them
		// skip ahead.
		while (i < ((Mission)collisions).shipCount || k < islandCount) {
			// Depth grows by 5*256 per row: row 0 is at 12800, row 1 at 14080.
			final int y = (50 + j * 5) * 256;
			if (i == ((Mission)collisions).shipCount / 2 && k < islandCount) {
				layers[2].add(new StaticSprite(engine, MathUtil.randomRange(0, Short.MAX_VALUE * 2 + 1), y, (byte)1));
				k++;
				if (k >= islandCount) j++;
			}
			else {
				final ShipType t  = enemies[type % enemies.length];
				
				int lateralSpeed = - MathUtil.randomRange(t.minSpeed, t.maxSpeed);
				if (MathUtil.randomBool()) lateralSpeed = - lateralSpeed; 
					
				// Turns lateral speed into a per-depth value, so farther rows get smaller values:
				// at y 12800 the divisor is 80400, so 650 gives 650*65536/80400 = 529.
				int speed = lateralSpeed * 65536 / (2 * y * 804 / 256);
				int approachSpeed = - MathUtil.randomRange(t.minApproachSpeed, t.maxApproachSpeed);

				layers[0].add(t.spawn(engine, MathUtil.randomRange(0, Short.MAX_VALUE * 2 + 1), speed, y, approachSpeed));
				i++; j++;
			}
			type++;
		}
	}
	
	private void initEnemyTypes(int missionId) {
		enemies[0] = new ShipType((short)0, (short)11, (short)12);
		enemies[0].minSpeed = 650;
		enemies[0].maxSpeed = 900;
		enemies[0].hitPoints = 4;
		enemies[0].shells = 1000;
		// Reload time shortens with the mission: type 0 reloads in 13000 ms at mission 0 and in
		// 11500 ms at mission 3.
		enemies[0].reloadMs = 13000 - 500 * missionId;
		
		enemies[1] = new ShipType((short)1, (short)13, (short)14);
		enemies[1].minSpeed = 900;
		enemies[1].maxSpeed = 1200;
		enemies[1].hitPoints = 3;
		enemies[1].shells = 1000;
		enemies[1].reloadMs = 14000 - 600 * missionId;
		
		enemies[2] = new ShipType((short)2, (short)15, (short)16);
		enemies[2].minSpeed = 900;
		enemies[2].maxSpeed = 1350;
		enemies[2].hitPoints = 1;
		enemies[2].shells = 1000;
		enemies[2].reloadMs = 15000 - 600 * missionId;
		
		enemies[3] = new ShipType((short)3, (short)17, (short)18);
		enemies[3].minSpeed = 1200;
		enemies[3].maxSpeed = 2000;
		enemies[3].hitPoints = 1;
		enemies[3].shells = 1000;
		enemies[3].reloadMs = 16000 - 600 * missionId;
	}


	public final int getResult() {
		final PlayerState world = (PlayerState)this.world;
		
		// Victory is checked first, so sinking the last ship wins even if the hull or the
		// torpedoes ran out in the same step.
		if (world.shipsSunk == ((Mission)collisions).shipCount) return 1;  
		
		if (world.torpedoes == 0 && world.torpedoesInFlight == 0) return -1;
		if (world.hull <= 0) return -1;
		
		return 0;
	}

}
