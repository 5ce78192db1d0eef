/*
 * Canvas variant built on the Nokia FullCanvas, which recognises the soft keys by raw codes
 * instead of key names. Left and right soft-key presses go to fireAction as 1 and 2, and other
 * presses go to handleKey as state 1. Releases and repeats go to handleKey unless the code is -5,
 * -6 or -7.
 */
package com.lormedex.game_engine.canvas;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

class GameCanvasNokia extends FullCanvas
implements CommandListener, CanvasHandler
{
private CanvasHost host;
public GameCanvasNokia() {}

public final void setHost(CanvasHost host) {this.host = host;}
/**
 * No command listener is registered here, unlike the other canvas types.
 */
public final void showCanvas() {}
public final void setCaption(String caption) {}
public final void commandAction(Command command, Displayable displayable) {}

// -6 and -7 are the left and right soft keys
protected final void keyPressed(int keyCode) {
    switch (keyCode) {
        case -6: host.fireAction(1); break;
        case -7: host.fireAction(2);  break;
        default: host.handleKey(keyCode, 1);
    }
}
protected final void keyReleased(int keyCode) {
    switch (keyCode) {
        // Releases of the soft keys and of -5 are dropped, while a -5 press still reaches
        // handleKey as state 1.
        case -6: case -7: case -5: break;
        default: host.handleKey(keyCode, 2);
    }
}
protected final void keyRepeated(int keyCode) {
    switch (keyCode) {
        // Repeats are filtered with the same three codes as releases.
        case -6: case -7: case -5: break;
        default: host.handleKey(keyCode, 3);
    }
}
public final void paint(Graphics graphics) {host.paint(graphics);}
}
