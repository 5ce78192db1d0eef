package com.lormedex.game_engine;

import javax.microedition.lcdui.Canvas;

/**
 * Key states and the mapping from keys to key indexes.
 */
public final class InputManager {

    public KeyState[] keys;

    public InputManager() {
        // Six slots, but keyToAction only returns 0 to 4.
        keys = new KeyState[6];
        for (int idx = 0; idx < keys.length; ++idx) {
            keys[idx] = new KeyState();
        }
    }

    public final void resetKeys() {
        for (int idx = 0; idx < keys.length; ++idx) {
            keys[idx].reset();
        }
    }

    /**
     * Maps a game action or number key to a key index.
     *
     * @return the key index, or -1 for an unmapped key
     */
    public final int keyToAction(int keyCode) {
        // Takes either a game action or a number key code; their values differ, so one switch
        // serves both. Left 0, right 1, up 2, down 3, fire 4.
        switch (keyCode) {
            case Canvas.UP:
            case Canvas.KEY_NUM2:
                return 2;
            case Canvas.LEFT:
            case Canvas.KEY_NUM4:
                return 0;
            case Canvas.RIGHT:
            case Canvas.KEY_NUM6:
                return 1;
            case Canvas.DOWN:
            case Canvas.KEY_NUM8:
                return 3;
            case Canvas.FIRE:
            case Canvas.KEY_NUM5:
                return 4;
        }

        return -1;
    }
}
