/*
 * Plain LCDUI canvas used when neither richer canvas type is available. It passes paint to its
 * host. Presses of keys whose names start with SOFT1 or SOFT2 go to fireAction. Other presses, and
 * all releases and repeats, go to handleKey with state 1, 2 or 3.
 */
package com.lormedex.game_engine.canvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

final class GameCanvasBasic extends Canvas
implements CommandListener, CanvasHandler
{
private CanvasHost host;
public GameCanvasBasic() {}
public final void setHost(CanvasHost host) {this.host = host;}
public final void showCanvas() {setCommandListener(this);}
/**
 * Captions are ignored on this canvas.
 */
public final void setCaption(String caption) {}

public final void commandAction(Command command, Displayable displayable) {}

protected final void keyPressed(int keyCode) {
    // Key names are device-defined strings, so only their prefix is compared.
    String name = getKeyName(keyCode);
    if (name.startsWith("SOFT1", 0))
        host.fireAction(1);
    else if (name.startsWith("SOFT2", 0))
        host.fireAction(2);
    else
        host.handleKey(keyCode, 1);
}
protected final void keyReleased(int keyCode) {
    host.handleKey(keyCode, 2);
}
protected final void keyRepeated(int keyCode) {
    host.handleKey(keyCode, 3);
}
public final void paint(Graphics graphics) {
    host.paint(graphics);
}
}
