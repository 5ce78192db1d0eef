/*
 * Checks the record stores of a running game: Preferences round-trips string values, SettingsStore
 * keeps two switches, and SaveManager keeps and clears the autosaved level and score. One phone,
 * started once, serves every test. Named stores outlive the objects that wrote them, so each test
 * reads values back through fresh instances.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormedex.game_engine.Preferences;
import com.lormedex.game_engine.SettingsStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The record stores, in the running game's phone. */
public class StoresTest {

    /**
     * Stores need a running phone, so it starts once before any test.
     */
    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
    }

    @Test
    public void preferencesRoundTrip() throws Exception {
        Preferences prefs = new Preferences("Test");
        assertNull(prefs.get("a"));
        prefs.put("a", "1");
        prefs.put("b", "x|y");
        // A null value comes back as an empty string after save and reload, not as null.
        prefs.put("c", null);
        prefs.save();

        Preferences loaded = new Preferences("Test");
        assertEquals("1", loaded.get("a"));
        assertEquals("x|y", loaded.get("b"));
        assertEquals("", loaded.get("c"));
        // Removing one key and saving drops only that key for later loads.
        loaded.remove("a");
        loaded.save();
        assertNull(new Preferences("Test").get("a"));
        assertEquals("x|y", new Preferences("Test").get("b"));
    }

    @Test
    public void settingsDefaultOnAndRoundTrip() {
        SettingsStore settings = new SettingsStore();
        settings.soundOn = false;
        // load overwrites the false set just before, so both switches read on.
        settings.load();
        assertTrue(settings.soundOn);
        assertTrue(settings.vibraOn);

        settings.soundOn = false;
        settings.save();
        SettingsStore loaded = new SettingsStore();
        loaded.load();
        assertFalse(loaded.soundOn);
        assertTrue(loaded.vibraOn);

        loaded.soundOn = true;
        loaded.vibraOn = false;
        loaded.save();
        settings.load();
        assertTrue(settings.soundOn);
        assertFalse(settings.vibraOn);
    }

    @Test
    public void saveManagerKeepsAndClearsProgress() throws Exception {
        BattleScene scene = (BattleScene) Phone.game.stage;
        // The reset puts the scene at a level that the save then records as 3.
        scene.onReset(3, 0);
        Phone.player().score = 70;
        SaveManager.saveGame(scene);
        assertEquals(3, SaveManager.loadInt("Level"));
        assertEquals("70", new Preferences("AutoSave").get("Score"));

        // After clearing, a missing Level reads as 0 through loadInt, and both AutoSave keys are
        // gone.
        SaveManager.clearSave();
        assertEquals(0, SaveManager.loadInt("Level"));
        assertNull(new Preferences("AutoSave").get("Level"));
        assertNull(new Preferences("AutoSave").get("Score"));
    }
}
