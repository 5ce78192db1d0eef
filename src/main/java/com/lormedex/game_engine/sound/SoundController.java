/*
 * Holds one SoundPlayer, chosen once in the constructor, and gates playback behind a master switch
 * that starts off. init tries the MIDP player, then the Nokia player, then falls back to
 * SilentSoundPlayer, so player is set for every later call. play forwards only while enabled, but
 * stop and isAvailable always reach the player whatever the switch says.
 */
package com.lormedex.game_engine.sound;

public final class SoundController {
	/* sound engine */
	private SoundPlayer player;
	/* master switch */
	private boolean enabled = false;
	
	
	public SoundController() {
		init();
	}
	
	public final void play(SoundData snd, int priority) { 
		if (enabled) player.play(snd, priority);
	}

	public final void stop() { player.stop(); }
	
	public final void setEnabled(boolean enabled) { this.enabled = enabled; }
	
	public final boolean isAvailable() { return player.isAvailable(); }
	
	/**
	 * Creates the most suitable sound player
	 */
	private void init() {
		player = createMidpPlayer();
		// A null means that factory's classes failed to load or instantiate, so the next choice is
		// tried.
		if (player != null) return;
		player = createNokiaPlayer();
		if (player != null) return;
		player = new SilentSoundPlayer();
	}

	private SoundPlayer createNokiaPlayer() {
		try {
			// The platform class is probed first, so the player class, named only as a string, is
			// loaded just when the probe succeeds; any exception along the way yields null.
			Class.forName("com.nokia.mid.sound.Sound");
			Class clazz = Class.forName("com.lormedex.game_engine.sound.SoundPlayerNokia");
			return (SoundPlayer)clazz.newInstance();
		} catch (Exception ex) {
			return null;
		}
	}

	private SoundPlayer createMidpPlayer() {
		try {
			Class.forName("javax.microedition.media.SoundPlayer");
			Class clazz = Class.forName("com.lormedex.game_engine.sound.SoundPlayerMIDP2");
			return (SoundPlayer)clazz.newInstance();
		} catch (Exception ex) {
			return null;
		}
	}
}
