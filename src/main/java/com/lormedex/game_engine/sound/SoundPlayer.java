/*
 * Contract for the sound back ends that SoundController selects and drives.
 */
package com.lormedex.game_engine.sound;

interface SoundPlayer {
	public boolean isAvailable();

	public void play(SoundData snd, int priority);
	
	public void stop();
}
