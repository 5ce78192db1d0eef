/*
 * Holds a string table filled in by subclasses, and caches of sprites and sounds built on first
 * request through factory hooks that return null here.
 */
package com.lormedex.game_engine;

/**
 * Strings plus lazily created GUI and sound resources, looked up by id.
 */
public abstract class ResourceBank {

    protected String[] strings;
    protected com.lormedex.game_engine.gui.Sprite[] guis;
    protected com.lormedex.game_engine.sound.SoundData[] sounds;

    /**
     * Each array size sets how many ids its table can serve.
     */
    public ResourceBank(int sizeOfStrings, int sizeOfGuis, int sizeOfSounds) {
        strings = new String[sizeOfStrings];
        guis = new com.lormedex.game_engine.gui.Sprite[sizeOfGuis];
        sounds = new com.lormedex.game_engine.sound.SoundData[sizeOfSounds];
    }

    public final String getString(int n) {
        // Only string ids are range-checked; sprite and sound ids index their arrays directly.
        if (n < 0 || n >= strings.length) {
            throw new IllegalArgumentException("id=" + n + " is out of bounds [0,"
                    + strings.length + "]");
        }
        return strings[n];
    }

    public final com.lormedex.game_engine.gui.Sprite getGui(short id) {
        com.lormedex.game_engine.gui.Sprite res = guis[id];
        if (res == null) {
            // A null from createGui is not cached, so the factory is called again on the next
            // request; getSound behaves the same way.
            guis[id] = res = createGui(id);
        }
        return res;
    }

    protected com.lormedex.game_engine.gui.Sprite createGui(short id) {
        return null;
    }

    public final com.lormedex.game_engine.sound.SoundData getSound(short id) {
        com.lormedex.game_engine.sound.SoundData res = sounds[id];
        if (res == null) {
            sounds[id] = res = createSound(id);
        }

        return res;
    }

    protected com.lormedex.game_engine.sound.SoundData createSound(short id) {
        return null;
    }
}
