/*
 * Plays tone-format clips through one Nokia Sound object with gain 128, built at construction from
 * a placeholder tone and re-initialised with each clip's bytes.
 */
package com.lormedex.game_engine.sound;

import com.nokia.mid.sound.Sound;

class SoundPlayerNokia implements SoundPlayer {
	private Sound sound = null;
	private volatile int lastPriority = 0;

	private final static byte[] tempSound = { (byte) 2, 0 };
	
	/**
	 * Creates and initializes a new sound object
	 */
	public SoundPlayerNokia() {
		sound = new Sound(tempSound, Sound.FORMAT_TONE);
		sound.setGain(128);
	}
	
	public boolean isAvailable() { return true; }

	public void play(SoundData snd, int priority) {		
		try {
			if (sound.getState() == Sound.SOUND_PLAYING) {
				// A lower or equal priority never interrupts: with a sound playing at 2, a request
				// at 2 is dropped and one at 3 stops it and replaces it.
				if (priority <= lastPriority) return;
				sound.stop();
			}
			
			sound.init(snd.data, Sound.FORMAT_TONE);
			sound.play(1);
			
			lastPriority = priority;
		} catch (Exception ex) {
			// A failed start forgets the last priority.
			lastPriority = 0;
		}
	}
	
	public void stop() {
		if (sound != null && sound.getState() == Sound.SOUND_PLAYING) {
			sound.stop();
		}
	}
	
}
