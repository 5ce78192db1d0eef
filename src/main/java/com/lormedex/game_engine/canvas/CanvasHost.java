/*
 * Wraps one LCDUI canvas for the game engine. The constructor picks the Nokia full-screen canvas,
 * then the MIDP 2 game canvas, then a basic canvas, and records its size in a shared render
 * context. The canvas sends key events back through handleKey, which turns them into engine action
 * flags, while soft keys go through fireAction to the current state. Redraws are queued with
 * callSerially, whose run calls repaint, and the canvas paint callback reaches the engine's
 * renderState only while the engine is running.
 */
package com.lormedex.game_engine.canvas;

import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.render.RenderContext;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class CanvasHost
implements Runnable
{
public final GameEngine engine;
private Canvas canvas;

public RenderContext renderContext = new RenderContext();

public CanvasHost(GameEngine engine) {
    this.engine = engine;

    // instantiate games canvas
    canvas = createCanvas();
    ((CanvasHandler)canvas).setHost(this);
    // The size is read once here, so later size changes of the canvas are not copied into the
    // context.
    renderContext.width = canvas.getWidth();
    renderContext.height = canvas.getHeight();
}

public final void show() {
    Display.getDisplay(engine.midlet).setCurrent(canvas);
    ((CanvasHandler)canvas).showCanvas();
}

public final void requestRedraw() {
    // callSerially runs this object's run on the UI event thread, which asks the canvas to
    // repaint.
    Display.getDisplay(engine.midlet).callSerially(this);
}
public final void setCaption(String caption) {
    ((CanvasHandler)canvas).setCaption(caption);
}

// try the Nokia canvas first, then the game canvas, then a plain canvas
private Canvas createCanvas() {
    Canvas canvas;
    // Each factory returns null when its platform class is missing, so the chain falls through to
    // the next choice.
    if ((canvas = createNokiaCanvas()) != null)
        return canvas;
    if ((canvas = createGameCanvas()) != null)
        return canvas;
    return new GameCanvasBasic();
}

private Canvas createGameCanvas() {
    try {
        // Probing the platform class first makes a missing class throw here, which is caught and
        // turned into null before the subclass is loaded by name.
        Class.forName("javax.microedition.lcdui.game.GameCanvas");
        return
            (Canvas)Class.forName("com.lormedex.game_engine.canvas.GameCanvasMIDP2").newInstance();
    } catch (Exception e) {return null;}
}
private Canvas createNokiaCanvas() {
    try {
        Class.forName("com.nokia.mid.ui.FullCanvas");
        return (Canvas)Class.forName("com.lormedex.game_engine.canvas.GameCanvasNokia")
            .newInstance();
    } catch (Exception e) {return null;}
}

public final void run() {canvas.repaint();}

public final void paint(Graphics graphics) {
    // While the engine is not running, nothing is drawn.
    if (engine.isRunning()) {
        renderContext.graphics = graphics;
        engine.renderState(renderContext);
    }
}

// state: 1 = pressed, 2 = released, 3 = repeated
public final void handleKey(int keyCode, int state) {
    // a number key without a game action is mapped by its own code
    if (canvas.getGameAction(keyCode) != 0) keyCode = canvas.getGameAction(keyCode);
    // keyToAction returns -1 for codes without an action, and those keys are ignored; a non-zero
    // game action replaces the raw code before this lookup.
    int keys = engine.input.keyToAction(keyCode);
    if (keys != -1) {
        switch (state) {
            case 2:
                engine.input.keys[keys].pressed = false;
                // A release only clears the flag, so releases never reach a state's handleKey.
                if (engine.currentState != null) return;
                break;
            case 1:
            case 3:
                // Presses and repeats set the flag and pass the action index to the current state,
                // if there is one.
                engine.input.keys[keys].pressed = true;
                if (engine.currentState != null)
                    engine.currentState.handleKey(keys);
                break;
        }
    }
}
/**
 * Soft keys arrive as 1 for the left key and 2 for the right key, and a current state must already
 * be set.
 */
public final void fireAction(int action) {engine.currentState.onEvent((short) action);}
}
