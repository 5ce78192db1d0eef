/*
 * Fallback that SoundController installs when no other player loads; it ignores every call.
 */
package com.lormedex.game_engine.sound;

final class SilentSoundPlayer implements SoundPlayer {
	public boolean isAvailable() { return false; }

	public void play(SoundData snd, int priority) {}

	public void stop() {}
}
