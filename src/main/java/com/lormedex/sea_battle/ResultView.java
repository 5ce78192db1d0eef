/*
 * Draws either the level briefing or the level result over the splash image, as chosen by
 * isLevelScreen, and moves the game on when keys[4] is pressed. The briefing shows the level
 * number and date, the title and the mission's briefing lines, falling back to shorter texts when
 * they do not fit. The result shows success or failure from menuScreen.getAction(), then one icon
 * and sunk count per enemy type. After the briefing the game goes to menuScreen, or to
 * RegistrationScreen from level 2 on while not activated. After the result it loads the next level
 * and its briefing, or ends the run.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.GameTask;
import com.lormedex.game_engine.gui.Sprite;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.sea_battle.registration.RegistrationScreen;
import com.lormedex.sea_battle.registration.RegistrationUtil;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ResultView extends GameTask {
	
	private static String[] HINTS = new String[] { "Destroy all", "the enemy ships!" };

	/**
	 * Creates new message screen
	 *  
	 * @param level true for the level briefing, false for the level result
	 */
	public ResultView(GameEngine engine, boolean level) {
		super(engine);
		
		isLevelScreen = level;
	}
	
	/**
	 * Renders the briefing or the result screen
	 */
	public final void render(RenderContext context) {
		context.graphics.setColor(0x00ffffff);
		context.graphics.fillRect(
				0, 0,
				context.width, context.height);

		BattleRenderer.drawSplash(context, engine.resources);

		final int top = 1;
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		Font plain = Font.getFont(Font.FACE_SYSTEM | Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		context.graphics.setFont(f);
		context.graphics.setColor(0);

		String[] s = HINTS;
		
		// Default row height for the result screen is an eighth of the screen, 26 px on a 208 px
		// display.
		int lineHeight = context.height / 8;
		int y = 0;
		int x = 0;
		
		if (isLevelScreen) {
			s = ((Mission)engine.stage.collisions).briefing;
			// Briefing rows share the height with three extra rows, so 5 lines on a 208 px screen
			// get 26 px each.
			lineHeight = context.height / (s.length + 3);
			
			String val = "Level " + engine.stage.collisions.index + ": " + ((Mission)engine.stage.collisions).date;
			
			context.graphics.drawString(val, context.width / 2, top, Graphics.HCENTER | Graphics.TOP);
			y += lineHeight;  

			val = ((Mission)engine.stage.collisions).title;
			// The title is measured in the bold font it is drawn with, and the short title
			// replaces it when it is wider than the screen.
			if (measureWidth(f, val) > context.width) val = ((Mission)engine.stage.collisions).shortTitle;
			
			context.graphics.drawString(val, context.width / 2, top + y, Graphics.HCENTER | Graphics.TOP);
			
			context.graphics.setFont(plain);
			// The hints replace the briefing when any line is at least as wide as the screen or
			// the plain font is taller than a row.
			if (maxWidth(plain, s) >= context.width || plain.getHeight() > lineHeight)
				s = ((Mission)engine.stage.collisions).hints;
			
			y += 2;
			
			for (int i = 0; i < s.length; i++) {
				y += lineHeight;
				context.graphics.drawString(s[i], context.width / 2, top + y, Graphics.HCENTER | Graphics.TOP);
			}
		}
		else {
			int action = ((SeaBattleGame)engine).menuScreen.getAction();

			if (action >= 0)
				context.graphics.drawString("Level " + engine.stage.collisions.index + " Complete",
						context.width / 2, top + y, Graphics.HCENTER | Graphics.TOP);
			else
			context.graphics.drawString("Mission Failed", context.width / 2, top + y, Graphics.HCENTER | Graphics.TOP);
			y += lineHeight;

			context.graphics.drawString("Score", context.width / 2, top + y, Graphics.HCENTER | Graphics.TOP);
			y += lineHeight;

			for (int i = 0; i < ((BattleScene)engine.stage).enemies.length; i++) {
				final Sprite tile = engine.resources.getGui(((BattleScene)engine.stage).enemies[i].guiRight);
				final String drawS = " x xx";
				
				// Centres the icon plus the sample text " x xx" as one unit, with x clamped to 0
				// on narrow screens.
				x = (context.width - tile.regionWidth - f.charsWidth(drawS.toCharArray(), 0, drawS.length())) / 2;
				if (x < 0) x = 0;
				
				tile.draw(context.graphics, x, top + y);
					
				context.graphics.drawString(" x " + ((PlayerState)engine.stage.world).sunkByType[i], x + 32, top + y,
						Graphics.LEFT | Graphics.TOP);
				
				y += lineHeight;
			}
		}
		
		context.graphics.setFont(f);
		context.graphics.drawString("Press FIRE to continue", context.width / 2, context.height - 2,
						Graphics.HCENTER | Graphics.BOTTOM);
	}

	private int maxWidth(Font f, String[] s) {
		int w = 0;
		for (int i = 0; i < s.length; i++) {
			final int newW = measureWidth(f, s[i]);
			if (newW > w) w = newW;
		}
		return w;
	}
	
	private int measureWidth(Font f, String s) {
		return f.charsWidth(s.toCharArray(), 0, s.length());
	}
	
	public final void handleKey(int key) {
		// The key argument is not used; only the pressed state of keys[4] decides.
		if (engine.input.keys[4].pressed)
			if (isLevelScreen) {
				if (engine.stage.collisions.index >= 2 && !RegistrationUtil.isActivated())
					engine.setState(new RegistrationScreen(engine, ((SeaBattleGame)engine).menuScreen, ((SeaBattleGame)engine).gameOverMenu));
				else 
				engine.setState(((SeaBattleGame)engine).menuScreen);
			}
			else {
				int action = ((SeaBattleGame)engine).menuScreen.getAction();
				
				// Failure or the last level ends the run through clearState, which in
				// SeaBattleGame opens gameOverMenu; otherwise the stage is rebuilt for the next
				// index before its briefing is shown.
				if (action < 0 || engine.stage.collisions.index >= Mission.getMaxLevel()) {
					engine.clearState();
				}
				else {
					engine.stage.onReset(engine.stage.collisions.index + 1, 0);
					engine.setState(((SeaBattleGame)engine).briefingScreen);
				}
			}
	}

	/**
	 * Fixed in the constructor: true for briefingScreen, false for resultScreen.
	 */
	private boolean isLevelScreen;
}
