/*
 * Persists the autosave, made of the current level index and score, as decimal strings in one
 * Preferences store named AutoSave that is opened on first use and cached. Every method swallows
 * errors. Saves and clears fail silently, loadString returns null, and loadInt returns 0 for a
 * missing, unreadable or non-numeric value.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.Preferences;
import com.lormedex.game_engine.render.Scene;

import javax.microedition.rms.RecordStoreException;

public final class SaveManager {
	
	private static Preferences cachedStore = null;
	
	private static Preferences openStore() throws RecordStoreException {
		// If the constructor throws, cachedStore stays null and the next call tries again.
		if (cachedStore == null) cachedStore = new Preferences("AutoSave");
		return cachedStore;
	}
	
	public static final void saveGame(Scene scene) { 
		try {
			openStore().put("Level", "" + scene.collisions.index);
			openStore().put("Score", "" + ((PlayerState)scene.world).score);
			openStore().save();
		}
		catch (Exception e) {}
	}
	
	public static final String loadString(String key) {
		try { return openStore().get(key); }
		catch (Exception e) { return null; }
	}
	
	public static final void clearSave() { 
		try {
			openStore().remove("Level");
			openStore().remove("Score");
			openStore().save();
		}
		catch (Exception e) {}
	}
	
	public static final int loadInt(String key) {
		try {
			String s = loadString(key);
			if (s == null) return 0;
			return Integer.parseInt(s);
		}
		catch (Exception e) { return 0; }
	}
	
}
