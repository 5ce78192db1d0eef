/*
 * Named sound clip; SoundPlayerNokia passes its data bytes to Sound.init as tone data.
 */
package com.lormedex.game_engine.sound;

public final class SoundData {
	public String name;
	public byte[] data;
}
