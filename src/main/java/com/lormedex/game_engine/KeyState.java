/*
 * Pressed flag for one input key, cleared on creation and reset.
 */
package com.lormedex.game_engine;

public final class KeyState {

    public boolean pressed;

    KeyState() {
        reset();
    }

    public final void reset() {
        pressed = false;
    }
}
