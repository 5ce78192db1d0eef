/*
 * Fallback that VibraManager installs when no back end can be created; it reports no vibration
 * support and ignores every call.
 */
package com.lormedex.game_engine.vibra;

import javax.microedition.midlet.MIDlet;

final class NullVibraController implements VibraController {

	public boolean isAvailable() { return false; }

	public void setMidlet(MIDlet midlet) {}

	public void vibrate(int intensity, int timeMs) {}

	public void stop() {}
}
