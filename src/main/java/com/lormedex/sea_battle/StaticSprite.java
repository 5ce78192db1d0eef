/*
 * Motionless island actor that BattleScene places at a given x and depth. Its collision half-size
 * and its drawing both use GUI image 31, which is centred horizontally with its bottom edge on the
 * entry position.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.gui.Sprite;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.game_engine.render.RenderEntry;

final class StaticSprite extends Actor {
	/**
	 * @param x
	 * @param y
	 * @param type unused
	 */
	public StaticSprite(GameEngine engine, int x, int y, byte type) {
		game = engine;
		this.x = x;
		this.y = y;
		elevation = 0;
		Sprite gfx = game.resources.getGui((short)31);
		halfWidth = gfx.regionWidth / 2;
		halfHeight = gfx.regionHeight / 2;
	}
	
	public final void renderTo(RenderContext context, RenderEntry entry) {
		final Sprite gfx = game.resources.getGui((short)31);
		gfx.draw(context.graphics, 
				context.width / 2 + (entry.xPos - gfx.regionWidth / 2),
				context.height / 2 - (entry.yPos + gfx.regionHeight) + context.layer);
	}

	/**
	 * Set in the constructor and used to reach the resource bank.
	 */
	protected GameEngine game;
	
}
