/*
 * Owns the vibration back end and a master switch that starts off. The constructor picks the
 * controller once: MIDP 2 first when the GameCanvas class loads, then DeviceControl, then
 * NullVibraController, handing each the game's MIDlet. vibrate is dropped while disabled, and
 * turning the switch off also stops any running vibration.
 */
package com.lormedex.game_engine.vibra;

import com.lormedex.game_engine.GameEngine;

public final class VibraManager {

	private VibraController controller;
	private boolean enabled = false;
	private GameEngine game;
	
	public VibraManager(GameEngine game) {
		this.game = game;
		// init reads game.midlet, so game must be assigned first; otherwise each factory would
		// catch the NullPointerException and every device would end up with NullVibraController.
		init();
	}

	public final void setEnabled(boolean enabled) { this.enabled = enabled; if (this.enabled) return; stop(); }

	public final void vibrate(int intensity, int timeMs) { if (enabled) controller.vibrate(intensity, timeMs); }

	public final void stop() { controller.stop(); }

	public final boolean isAvailable() { return controller.isAvailable(); }

	private void init() {
		controller = createMidpController();
		if (controller != null) return;
		controller = createNokiaController();
		if (controller != null) return;
		controller = new NullVibraController();		
	}

	private VibraController createNokiaController() {
		try {
			Class.forName("com.nokia.mid.ui.DeviceControl");
			Class clazz = Class.forName("com.lormedex.game_engine.vibra.VibraControllerNokia");
			VibraController c = (VibraController)clazz.newInstance();
			c.setMidlet(game.midlet);
			return c;
		} catch (Exception ex) {
			return null;
		}
	}

	private VibraController createMidpController() {
		try {
			Class.forName("javax.microedition.lcdui.game.GameCanvas");
			Class clazz = Class.forName("com.lormedex.game_engine.vibra.VibraControllerMIDP2");
			VibraController c = (VibraController)clazz.newInstance();
			c.setMidlet(game.midlet);
			return c;
		} catch (Exception ex) {
			return null;
		}
	}

}
