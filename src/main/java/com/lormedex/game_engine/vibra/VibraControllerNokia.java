/*
 * Forwards vibration requests to DeviceControl from com.nokia.mid.ui; that API needs no MIDlet, so
 * setMidlet ignores its argument and stop simply calls stopVibra.
 */
package com.lormedex.game_engine.vibra;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.midlet.MIDlet;

class VibraControllerNokia implements VibraController {

	public void setMidlet(MIDlet midlet) {}

	public boolean isAvailable() { return true; }

	/**
	 * @param intensity 0..100
	 * @param timeMs ms
	 */
	public void vibrate(int intensity, int timeMs) {
		DeviceControl.startVibra(intensity, timeMs);
	}

	public void stop() {
		DeviceControl.stopVibra();
	}
}
