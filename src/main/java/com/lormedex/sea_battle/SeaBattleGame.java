/*
 * Builds the sea battle engine's renderer, stage, resources and every screen, then starts on a
 * splash screen. Resources get the device locale and encoding from the microedition system
 * properties. Screens are created once and reused: two ResultView instances serve as briefing and
 * result, and two MenuScreen2 instances as the game-over and pause menus. startLevel always
 * continues to the briefing, and clearState to the game-over menu.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.GameEngine;

import javax.microedition.midlet.MIDlet;

/**
 * Sea battle game: creates the game's screens and starts the game.
 */
public final class SeaBattleGame extends GameEngine {

	public ResultView briefingScreen;
	public MenuScreen menuScreen;
	public ResultView resultScreen;
	public OptionsMenu optionsScreen;
	public MenuScreen2 pauseMenu;
	public MenuScreen2 gameOverMenu;
	public SplashScreen aboutScreen;

	/**
	 * Creates new game instance
	 * @param midlet
	 */
	public SeaBattleGame(MIDlet midlet) {
		super(midlet);
		renderer = new BattleRenderer(this);
		stage = new BattleScene(this);
		resources = new GameResources(System.getProperty("microedition.locale"), System.getProperty("microedition.encoding"));
		currentState = null;
		
		briefingScreen = new ResultView(this, true);
		menuScreen = new MenuScreen(this);
		resultScreen = new ResultView(this, false);
		optionsScreen = new OptionsMenu(this);
		gameOverMenu = new MenuScreen2(this, false);
		pauseMenu = new MenuScreen2(this, true);
		aboutScreen = new SplashScreen(this, true); 
	}

	/**
	 * Game entry point
	 */
	public final void init() {
		SplashScreen state = new SplashScreen(this, false);
		canvas.show();
		setState(state);
	}

	public final void startLevel(int level) { super.startLevel(level); setState(briefingScreen); }
	
	public final void clearState() { super.clearState(); setState(gameOverMenu); }
}
