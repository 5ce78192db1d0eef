/*
 * MIDP 2 sound player that SoundController creates by name once its probe class loads; it reports
 * itself available and also implements PlayerListener.
 */
package com.lormedex.game_engine.sound;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

class SoundPlayerMIDP2 implements SoundPlayer, PlayerListener {
	public boolean isAvailable() { return true; }

	public void play(SoundData snd, int priority) {}

	public void stop() {}

	public void playerUpdate(Player player, String event, Object eventData) {}
}
