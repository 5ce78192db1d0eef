/*
 * Vibrates through the MIDP Display of the MIDlet given by setMidlet, which must come before
 * vibrate or stop; only the duration is used.
 */
package com.lormedex.game_engine.vibra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

class VibraControllerMIDP2 implements VibraController {

	/**
	 * Needed by Display.getDisplay on every vibrate and stop.
	 */
	private MIDlet midlet;
	
	public void setMidlet(MIDlet midlet) { this.midlet = midlet; }

	public boolean isAvailable() { return true; }

	/**
	 * @param intensity ignored
	 */
	public void vibrate(int intensity, int timeMs) {
		Display.getDisplay(midlet).vibrate(timeMs);
	}
	
	public void stop() {
		Display.getDisplay(midlet).vibrate(1);
	}
}
