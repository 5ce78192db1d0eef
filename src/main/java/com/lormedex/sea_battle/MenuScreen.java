package com.lormedex.sea_battle;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.GameState;

/**
 * Game state that saves or drops progress on confirm or cancel
 * and opens the pause menu on event 2.
 */
final class MenuScreen extends GameState {
	public MenuScreen(GameEngine engine) { super(engine); }

	protected final void onConfirm() {
		// Confirm saves before showing results; cancel skips only the save.
		SaveManager.saveGame(engine.stage);
		((SeaBattleGame)engine).gameOverMenu.buildMenu(false);
		engine.setState(((SeaBattleGame)engine).resultScreen);
	}
	
	protected final void onCancel() {
		((SeaBattleGame)engine).gameOverMenu.buildMenu(false);
		engine.setState(((SeaBattleGame)engine).resultScreen);
	}
	
	public final void onEvent(short event) {
		switch (event) {
		// Records this screen as the pause menu's return target.
		case 2:
			((SeaBattleGame)engine).pauseMenu.returnTo = this;
			engine.setState(((SeaBattleGame)engine).pauseMenu);
		default:
			break;
		}
	}
}
