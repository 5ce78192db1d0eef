/*
 * Contract for vibration back ends; VibraManager calls setMidlet on each one right after creating
 * it, before any other use.
 */
package com.lormedex.game_engine.vibra;

import javax.microedition.midlet.MIDlet;

interface VibraController {
	public void setMidlet(MIDlet midlet);

	public boolean isAvailable();
	
	public void vibrate(int intensity, int timeMs);
	
	public void stop();
}
