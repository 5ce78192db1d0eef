package com.lormedex.game_engine.gui;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.GameListener;
import com.lormedex.game_engine.render.RenderContext;

/**
 * A menu that acts as the engine's current state and repaints after each change.
 */
public class GameMenu extends Menu implements GameListener {
protected GameEngine owner;
public GameMenu(GameEngine owner) {this.owner = owner;}

/**
 * Clears held keys so a press from the previous screen does not carry into the menu.
 */
public void reset() {owner.input.resetKeys(); owner.canvas.requestRedraw();}

// implementation of GameListener
public final void onPause() {}

public final void render(RenderContext render) {
    super.render(render);
}

/**
 * The menu repaints only on request, so a redraw follows every key.
 */
public final void handleKey(int keys) {
    super.handleKey(keys);
    // request redraw after key handling
    owner.canvas.requestRedraw();
}

/**
 * Any soft key event, whatever its code, acts as select (action 4).
 */
public void onEvent(short code) {handleKey(4);}

/**
* method called after select event, set options in this method
* @param item menu item witch has been selected by user
*/
protected void onSelect(MenuItem item) {}
}
